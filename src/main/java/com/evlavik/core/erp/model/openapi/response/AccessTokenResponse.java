/*
 * Returns an issued access token with its lifetime in seconds, e.g. 7200 means two hours.
 */
package com.evlavik.core.erp.model.openapi.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("访问令牌返回信息")
@Data
public class AccessTokenResponse {

    @ApiModelProperty(value = "访问令牌")
    private String token;

    @ApiModelProperty(value = "有效时长（秒）", example = "7200")
    private Long expireTime;
}
