/*
 * Holds the openid from WeChat authorization as a response body with a single field.
 */
package com.evlavik.dao.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 微信授权信息
 */
@Data
@ApiModel("微信授权信息")
public class WxAuthorizeVO {
    @ApiModelProperty(value = "openid")
    private String openid;
}
