/*
 * Maps one row of the approve_param table, which holds one step of an approval template, through
 * MyBatis-Plus. Lombok's @Data generates the getters, setters, equals and hashCode. Each field
 * also carries a Swagger description and an Excel column name.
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
 * <p>
 * 审批模版配置信息表
 * </p>
 *
 */
@Data
@ApiModel(value="审批模版配置信息表")
@TableName("`approve_param`")
public class ApproveParam {

    /**
     * IdType.AUTO leaves the key to the database, so id stays null until an insert fills it in.
     */
    @ApiModelProperty(value="主键", example = "1" )
    @TableId(type = IdType.AUTO)
    @ExcelColumn(name = "主键")
    private Integer id;

    @ApiModelProperty(value="创建人编码", example = "1" )
    @ExcelColumn(name = "创建人编码")
    private Integer creator;

    /**
     * The yyyy-MM-dd pattern drops the time of day when this field is written as JSON.
     */
    @ApiModelProperty(value="创建时间")
    @ExcelColumn(name = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date createDate;

    @ApiModelProperty(value="更新人编码", example = "1" )
    @ExcelColumn(name = "更新人编码")
    private Integer editor;

    /**
     * Same date-only JSON format as createDate.
     */
    @ApiModelProperty(value="更新时间")
    @ExcelColumn(name = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date editDate;

    @ApiModelProperty(value="是否删除0否 1是", example = "1" )
    @ExcelColumn(name = "是否删除0否 1是")
    private Integer isdeleted;

    @ApiModelProperty(value="备注")
    @ExcelColumn(name = "备注")
    private String remark;

    @ApiModelProperty(value="类型 0审批 1抄送", example = "1" )
    @ExcelColumn(name = "类型 0审批 1抄送")
    private Integer type;

    /**
     * This field is a String while the other codes are Integers, so compare it against "0", "1" or
     * "2", not numbers.
     */
    @ApiModelProperty(value="审批人类型 0被访人 1指定人员 2部门主管")
    @ExcelColumn(name = "审批人类型 0被访人 1指定人员 2部门主管")
    private String memberType;

    @ApiModelProperty(value="等级", example = "1" )
    @ExcelColumn(name = "等级")
    private Integer level;

    @ApiModelProperty(value="审批人姓名，多个用英文逗号隔开")
    @ExcelColumn(name = "审批人姓名，多个用英文逗号隔开")
    private String objNames;

    /**
     * Split this field on commas to get the individual codes, for example "3,7" gives two
     * approvers.
     */
    @ApiModelProperty(value="审批人编码，多个用英文逗号隔开")
    @ExcelColumn(name = "审批人编码，多个用英文逗号隔开")
    private String objIds;

    @ApiModelProperty(value="审批主管等级 0直接主管 1二级主管 2三级主管 4四级主管", example = "1" )
    @ExcelColumn(name = "审批主管等级 0直接主管 1二级主管 2三级主管 4四级主管")
    private Integer objLevel;

    /**
     * This setting only changes the outcome when objIds names more than one approver.
     */
    @ApiModelProperty(value="多人审批方式 0或签 1会签", example = "1" )
    @ExcelColumn(name = "多人审批方式 0或签 1会签")
    private Integer approveType;

    @ApiModelProperty(value="无主管选项 0流程结束 1由上级主管代替审核", example = "1" )
    @ExcelColumn(name = "无主管选项 0流程结束 1由上级主管代替审核")
    private Integer noleaderOpt;


}
