/*
 * One answer option of a question: the option's code and its displayed text.
 */
package com.evlavik.dao.admin.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 题目选项
 */
@Data
@ApiModel("题目选项")
public class OptionsObject {
    @ApiModelProperty(value = "选项编码")
    private String code;
    @ApiModelProperty(value = "选项内容")
    private String name;
}
