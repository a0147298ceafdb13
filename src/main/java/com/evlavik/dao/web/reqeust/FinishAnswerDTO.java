/*
 * Request body for submitting answers. userId is a String here, while ProblemLog.userId is an
 * Integer, so it needs converting.
 */
package com.evlavik.dao.web.reqeust;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 提交答题参数
 */
@Data
@ApiModel("提交答题参数")
public class FinishAnswerDTO {
    @ApiModelProperty(value = "使用类型 0劳务人员", example = "1")
    private Integer useType;
    @ApiModelProperty(value = "答题人编码")
    private String userId;
}
