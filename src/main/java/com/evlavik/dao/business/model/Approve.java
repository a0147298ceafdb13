/*
 * Holds one approval step as a row of the approve table, carrying the same data through
 * persistence, JSON responses, Swagger docs and Excel export. Each field's annotations drive those
 * layers: MyBatis-Plus maps it to a column, Jackson serializes it, the Swagger model property
 * documents it and ExcelColumn gives its export header. Several fields are coded integers whose
 * meanings are written only in their descriptions: status runs 0 to 3 from pending to rejected,
 * isdeleted and isEndCheck are 0 for no and 1 for yes, and approveType picks 0 for any-one
 * sign-off or 1 for all sign-off. visitId ties each step to a visit application record.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, so adding a
 * field changes equality too. The table name is backquoted so the SQL identifier is quoted, and
 * the id is left null on insert for the database auto-increment to fill. createDate and editDate
 * are written to JSON with the pattern yyyy-MM-dd only, so a time of day such as 14:30 is dropped
 * from responses and a JSON value carrying a time will not match that pattern.
 */
@Data
@ApiModel(value = "审批信息记录表")
@TableName(value = "`approve`")
public class Approve {
    /**
     * 主键
     */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键", example = "1")
    @ExcelColumn(name = "主键")
    private Integer id;
    /**
     * 创建人编码
     */
    @ApiModelProperty(value = "创建人编码",example = "")
    @ExcelColumn(name = "创建人编码")
    private String creator;
    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间",example = "")
    @ExcelColumn(name = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date createDate;
    /**
     * 更新人编码
     */
    @ApiModelProperty(value = "更新人编码",example = "")
    @ExcelColumn(name = "更新人编码")
    private String edirot;
    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间",example = "")
    @ExcelColumn(name = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date editDate;
    /**
     * 是否删除0否 1是
     */
    @ApiModelProperty(value = "是否删除0否 1是", example = "1")
    @ExcelColumn(name = "是否删除0否 1是")
    private Integer isdeleted;
    /**
     * 备注
     */
    @ApiModelProperty(value = "备注",example = "")
    @ExcelColumn(name = "备注")
    private String remark;
    /**
     * 审批人编码
     */
    @ApiModelProperty(value = "审批人编码", example = "1")
    @ExcelColumn(name = "审批人编码")
    private Integer chekorId;
    /**
     * 审批标题
     */
    @ApiModelProperty(value = "审批标题", example = "")
    @ExcelColumn(name = "审批标题")
    private String title;
    /**
     * 审批模板编码
     */
    @ApiModelProperty(value = "审批模板编码", example = "")
    @ExcelColumn(name = "审批模板编码")
    private String templatId;
    /**
     * ERP审批编码
     */
    @ApiModelProperty(value = "ERP审批编码", example = "")
    @ExcelColumn(name = "ERP审批编码")
    private String erpId;
    /**
     * 审批状态 0待审批 1审批中 2审批通过 3审批未通过
     */
    @ApiModelProperty(value = "审批状态 0待审批 1审批中 2审批通过 3审批未通过", example = "1")
    @ExcelColumn(name = "审批状态 0待审批 1审批中 2审批通过 3审批未通过")
    private Integer status;

    /**
     * 状态信息
     */
    @ApiModelProperty(value = "状态信息", example = "")
    @ExcelColumn(name = "状态信息")
    private String statusInfo;


    /**
     * 审批备注
     */
    @ApiModelProperty(value = "审批备注", example = "")
    @ExcelColumn(name = "审批备注")
    private String checkInfo;

    /**
     * 审批人
     */
    @ApiModelProperty(value = "审批人", example = "")
    @ExcelColumn(name = "审批人")
    private String cheorId;
    /**
     * 审批人姓名
     */
    @ApiModelProperty(value = "审批人姓名", example = "")
    @ExcelColumn(name = "审批人姓名")
    private String checkorName;

    /**
     * 是否终审 0否 1是
     */
    @ApiModelProperty(value = "是否终审 0否 1是", example = "1")
    @ExcelColumn(name = "是否终审 0否 1是")
    private Integer isEndCheck;

    /**
     * 访客申请记录编码(关联visit）
     */
    @ApiModelProperty(value = "访客申请记录编码(关联visit）", example = "1")
    @ExcelColumn(name = "访客申请记录编码(关联visit）")
    private Integer visitId;

    /**
     * 审批等级
     */
    @ApiModelProperty(value = "审批等级", example = "1")
    @ExcelColumn(name = "审批等级")
    private Integer level;

    /**
     * 多人审批方式 0或签 1会签
     */
    @ApiModelProperty(value = "多人审批方式 0或签 1会签", example = "1")
    @ExcelColumn(name = "多人审批方式 0或签 1会签")
    private Integer approveType;
}
