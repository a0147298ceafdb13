package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import com.evlavik.dao.admin.request.OptionsObject;
import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import java.util.List;
import lombok.Data;

/**
 * 题目表
 */
@Data
@ApiModel("题目表")
@TableName("`problems`")
public class Problems {
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键", example = "1")
    @ExcelColumn(name = "主键")
    private Integer id;
    @ApiModelProperty(value = "创建人编码", example = "1")
    @ExcelColumn(name = "创建人编码")
    private Integer creator;
    @ApiModelProperty(value = "创建时间")
    @ExcelColumn(name = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;
    @ApiModelProperty(value = "更新人编码", example = "1")
    @ExcelColumn(name = "更新人编码")
    private Integer editor;
    @ApiModelProperty(value = "更新时间")
    @ExcelColumn(name = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date editDate;
    @ApiModelProperty(value = "是否删除0否 1是", example = "1")
    @ExcelColumn(name = "是否删除0否 1是")
    private Integer isdeleted;
    @ApiModelProperty(value = "备注")
    @ExcelColumn(name = "备注")
    private String remark;
    @ApiModelProperty(value = "题目")
    @ExcelColumn(name = "题目")
    private String title;
    @ApiModelProperty(value = "选项（JSON）")
    @ExcelColumn(name = "选项（JSON）")
    private String options;
    @ApiModelProperty(value = "答案")
    @ExcelColumn(name = "答案")
    private String answer;
    @ApiModelProperty(value = "排序码", example = "1")
    @ExcelColumn(name = "排序码")
    private Integer sortnu;
    @ApiModelProperty(value = "题型 0单选 1多选 2判断", example = "1")
    @ExcelColumn(name = "题型 0单选 1多选 2判断")
    private Integer type;
    @ApiModelProperty(value = "分值", example = "1")
    @ExcelColumn(name = "分值")
    private Integer score;
    @ApiModelProperty(value = "适用类型 0通用 1劳务访客 2普通访客", example = "1")
    @ExcelColumn(name = "适用类型 0通用 1劳务访客 2普通访客")
    private Integer useType;
    @ApiModelProperty(value = "选项集合")
    @TableField(exist = false)
    private List<OptionsObject> objectList;
    @ApiModelProperty(value = "创建人")
    @TableField(exist = false)
    private String creatorName;
}
