/*
 * Maps one quiz question row. The choices are kept twice: options is the persisted JSON text, and
 * objectList is an in-memory list of OptionsObject that is never written. Nothing in this class
 * converts between the two, so code that edits one must rebuild the other before saving or
 * returning the question.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import com.evlavik.dao.admin.request.OptionsObject;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 题目表
 */
@Data
@ApiModel("题目表")
@TableName("`problems`")
public class Problems extends BaseModel {
    @ApiModelProperty(value = "题目")
    @ExcelColumn(name = "题目")
    private String title;
    /**
     * Stored as a single JSON string column; its element shape matches OptionsObject, which
     * objectList holds in parsed form.
     */
    @ApiModelProperty(value = "选项（JSON）")
    @ExcelColumn(name = "选项（JSON）")
    private String options;
    @ApiModelProperty(value = "答案")
    @ExcelColumn(name = "答案")
    private String answer;
    /**
     * Integer sort key for display order. Equal values leave the order between those questions
     * undefined unless the query breaks the tie.
     */
    @ApiModelProperty(value = "排序码", example = "1")
    @ExcelColumn(name = "排序码")
    private Integer sortnu;
    @ApiModelProperty(value = "题目类型", example = "1")
    @ExcelColumn(name = "题目类型")
    private Integer type;
    @ApiModelProperty(value = "分值", example = "1")
    @ExcelColumn(name = "分值")
    private Integer score;
    @ApiModelProperty(value = "使用类型 0通用", example = "1")
    @ExcelColumn(name = "使用类型 0通用")
    private Integer useType;
    @ApiModelProperty(value = "选项集合")
    @TableField(exist = false)
    private List<OptionsObject> objectList;
    @ApiModelProperty(value = "创建人")
    @TableField(exist = false)
    private String creatorName;
}
