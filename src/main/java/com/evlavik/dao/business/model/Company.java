/*
 * Maps the company table of organizations, covering both labor companies and internal ones, and
 * extends SyncModel. Its columns hold name, status, sort order, icon, type, category, code,
 * parent, contact, head person and an ERP parent identifier. Fields marked TableField(exist =
 * false) are not columns. They carry joined or computed values such as the category, parent and
 * head names, a member count, and child organizations for a nested tree.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 组织信息表
 */
@Data
@ApiModel("组织信息表")
@TableName("`company`")
public class Company extends SyncModel {
    @ApiModelProperty(value = "组织名称")
    @ExcelColumn(name = "组织名称")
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
    @ApiModelProperty(value = "类型 0劳务公司 1内部组织", example = "1")
    @ExcelColumn(name = "类型 0劳务公司 1内部组织")
    private Integer type;
    @ApiModelProperty(value = "分类编码（关联category）", example = "1")
    @ExcelColumn(name = "分类编码（关联category）")
    private Integer categoryId;
    @ApiModelProperty(value = "组织编码")
    @ExcelColumn(name = "组织编码")
    private String code;
    @ApiModelProperty(value = "上级组织编码", example = "1")
    @ExcelColumn(name = "上级组织编码")
    private Integer parentId;
    @ApiModelProperty(value = "联系人")
    @ExcelColumn(name = "联系人")
    private String linkName;
    @ApiModelProperty(value = "联系电话")
    @ExcelColumn(name = "联系电话")
    private String linkPhone;
    @ApiModelProperty(value = "负责人编码（关联member）", example = "1")
    @ExcelColumn(name = "负责人编码（关联member）")
    private Integer headId;
    @ApiModelProperty(value = "ERP上级组织标识")
    @ExcelColumn(name = "ERP上级组织标识")
    private String erpParentId;
    /**
     * Not stored; only the ERP parent identifier has a column here.
     */
    @ApiModelProperty(value = "海康上级组织标识")
    @TableField(exist = false)
    private String hkParentId;
    @ApiModelProperty(value = "分类名称")
    @TableField(exist = false)
    private String categoryName;
    @ApiModelProperty(value = "上级组织名称")
    @TableField(exist = false)
    private String parentName;
    @ApiModelProperty(value = "负责人姓名")
    @TableField(exist = false)
    private String headName;
    @ApiModelProperty(value = "负责人手机号")
    @TableField(exist = false)
    private String headPhone;
    /**
     * Computed count with no column, so it stays null unless a query fills it.
     */
    @ApiModelProperty(value = "人员数量", example = "1")
    @TableField(exist = false)
    private Integer countNum;
    /**
     * A list of the same type allows a nested organization tree; as a non-column, MyBatis-Plus
     * leaves it out of inserts, updates and selects.
     */
    @ApiModelProperty(value = "下级组织")
    @TableField(exist = false)
    private List<Company> childList;
}
