/*
 * Request body for checking a visited person by mobile number and name; both fields are plain
 * strings with no validation.
 */
package com.evlavik.dao.web.reqeust;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 被访人校验参数
 */
@Data
@ApiModel("被访人校验参数")
public class CheckVisitedDTO {
    @ApiModelProperty(value = "手机号")
    private String mobile;
    @ApiModelProperty(value = "姓名")
    private String name;
}
