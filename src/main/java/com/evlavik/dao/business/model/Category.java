/*
 * Maps the category table: a named, sortable entry with a status, an icon, a type and a parent id,
 * so categories can nest. The backticks quote the table name in MySQL style.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 分类表
 */
@Data
@ApiModel("分类表")
@TableName("`category`")
public class Category extends BaseModel {
    @ApiModelProperty(value = "名称")
    @ExcelColumn(name = "名称")
    private String name;
    @ApiModelProperty(value = "状态 0启用 1禁用", example = "1")
    @ExcelColumn(name = "状态 0启用 1禁用")
    private Integer status;
    @ApiModelProperty(value = "排序码", example = "1")
    @ExcelColumn(name = "排序码")
    private Integer sortnum;
    @ApiModelProperty(value = "图标")
    @ExcelColumn(name = "图标")
    private String imgurl;
    @ApiModelProperty(value = "类型", example = "1")
    @ExcelColumn(name = "类型")
    private Integer type;
    @ApiModelProperty(value = "上级分类编码", example = "1")
    @ExcelColumn(name = "上级分类编码")
    private Integer parentId;
}
