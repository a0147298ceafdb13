/*
 * Maps one answer record for a member. name, phone, companyId and companyName are real columns
 * here rather than joined values, so they keep whatever was written when the row was saved even if
 * the member row changes later. Only type is computed outside the table.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 答题记录表
 */
@Data
@ApiModel("答题记录表")
@TableName("`problem_log`")
public class ProblemLog extends BaseModel {
    @ApiModelProperty(value = "答题人编码（关联member）", example = "1")
    @ExcelColumn(name = "答题人编码（关联member）")
    private Integer userId;
    @ApiModelProperty(value = "姓名")
    @ExcelColumn(name = "姓名")
    private String name;
    @ApiModelProperty(value = "手机号")
    @ExcelColumn(name = "手机号")
    private String phone;
    @ApiModelProperty(value = "组织编码", example = "1")
    @ExcelColumn(name = "组织编码")
    private Integer companyId;
    @ApiModelProperty(value = "组织名称")
    @ExcelColumn(name = "组织名称")
    private String companyName;
    /**
     * A record starts at 0 and moves to 1 once used. logId points at the visit application it was
     * used for.
     */
    @ApiModelProperty(value = "状态 0未使用 1已使用", example = "1")
    @ExcelColumn(name = "状态 0未使用 1已使用")
    private Integer status;
    @ApiModelProperty(value = "访客申请记录编码（关联visits）", example = "1")
    @ExcelColumn(name = "访客申请记录编码（关联visits）")
    private Integer logId;
    /**
     * Not stored; it uses the Member.type coding and has to be filled by the query that loads the
     * record.
     */
    @ApiModelProperty(value = "人员类型 0劳务访客 1普通访客 2内部人员", example = "1")
    @TableField(exist = false)
    private Integer type;
}
