package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import java.util.List;
import lombok.Data;

/**
 * 组织信息表
 */
@Data
@ApiModel("组织信息表")
@TableName("`company`")
public class Company {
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
    @ApiModelProperty(value = "海康标识")
    @ExcelColumn(name = "海康标识")
    private String hkId;
    @ApiModelProperty(value = "海康同步状态 0未同步 1已同步 2同步失败", example = "1")
    @ExcelColumn(name = "海康同步状态 0未同步 1已同步 2同步失败")
    private Integer hkStatus;
    @ApiModelProperty(value = "海康最近同步时间")
    @ExcelColumn(name = "海康最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date hkDate;
    @ApiModelProperty(value = "ERP标识")
    @ExcelColumn(name = "ERP标识")
    private String erpId;
    @ApiModelProperty(value = "ERP上级组织标识")
    @ExcelColumn(name = "ERP上级组织标识")
    private String erpParentId;
    @ApiModelProperty(value = "ERP同步状态 0未同步 1已同步", example = "1")
    @ExcelColumn(name = "ERP同步状态 0未同步 1已同步")
    private Integer erpStatus;
    @ApiModelProperty(value = "ERP最近同步时间")
    @ExcelColumn(name = "ERP最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date erpDate;
    @ApiModelProperty(value = "钉钉标识")
    @ExcelColumn(name = "钉钉标识")
    private String ddId;
    @ApiModelProperty(value = "钉钉同步状态 0未同步 1已同步", example = "1")
    @ExcelColumn(name = "钉钉同步状态 0未同步 1已同步")
    private Integer ddStatus;
    @ApiModelProperty(value = "钉钉最近同步时间")
    @ExcelColumn(name = "钉钉最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date ddDate;
    @ApiModelProperty(value = "飞书标识")
    @ExcelColumn(name = "飞书标识")
    private String fsId;
    @ApiModelProperty(value = "飞书同步状态 0未同步 1已同步", example = "1")
    @ExcelColumn(name = "飞书同步状态 0未同步 1已同步")
    private Integer fsStatus;
    @ApiModelProperty(value = "飞书最近同步时间")
    @ExcelColumn(name = "飞书最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date fsDate;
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
    @ApiModelProperty(value = "人员数量", example = "1")
    @TableField(exist = false)
    private Integer countNum;
    @ApiModelProperty(value = "下级组织")
    @TableField(exist = false)
    private List<Company> childList;
}
