/*
 * Question view: id, title, answer options held as one JSON string, the correct answer, question
 * type and score.
 */
package com.evlavik.dao.admin.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 题目信息
 */
@Data
@ApiModel("题目信息")
public class ProblemDTO {
    @ApiModelProperty(value = "主键", example = "1")
    private Integer id;
    @ApiModelProperty(value = "题目")
    private String title;
    /**
     * The options stay as a single JSON string here rather than a parsed list.
     */
    @ApiModelProperty(value = "选项（JSON）")
    private String options;
    @ApiModelProperty(value = "答案")
    private String answer;
    @ApiModelProperty(value = "题目类型", example = "1")
    private Integer type;
    @ApiModelProperty(value = "分值", example = "1")
    private Integer score;
}
