/*
 * Maps one parking reservation row that links a park (parkId) and a member (memberId) to a plate
 * number and a validity window. It extends BaseModel, not SyncModel, so it declares its own
 * hkStatus and hkDate and has no hkId or erp, dd or fs fields. The fields after hkDate are not
 * columns; they carry park, member and company values that a joined query fills in.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 车位预约记录表
 */
@Data
@ApiModel("车位预约记录表")
@TableName("`park_book`")
public class ParkBook extends BaseModel {
    @ApiModelProperty(value = "停车库编码（关联parks）", example = "1")
    @ExcelColumn(name = "停车库编码（关联parks）")
    private Integer parkId;
    @ApiModelProperty(value = "人员编码（关联member）", example = "1")
    @ExcelColumn(name = "人员编码（关联member）")
    private Integer memberId;
    @ApiModelProperty(value = "车牌号")
    @ExcelColumn(name = "车牌号")
    private String carCode;
    @ApiModelProperty(value = "来源", example = "1")
    @ExcelColumn(name = "来源")
    private Integer origin;
    /**
     * timeType decides how startTime and endTime are read, but nothing here ties them together: a
     * long-term booking (0) may still have dates set, and a time-range booking (1) may have them
     * null.
     */
    @ApiModelProperty(value = "时间类型 0长期 1时间段", example = "1")
    @ExcelColumn(name = "时间类型 0长期 1时间段")
    private Integer timeType;
    @ApiModelProperty(value = "开始时间")
    @ExcelColumn(name = "开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;
    @ApiModelProperty(value = "结束时间")
    @ExcelColumn(name = "结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;
    /**
     * Uses the same 0/1/2 coding as SyncModel.hkStatus but is declared separately, because this
     * class does not inherit SyncModel.
     */
    @ApiModelProperty(value = "海康同步状态 0未同步 1已同步 2同步失败", example = "1")
    @ExcelColumn(name = "海康同步状态 0未同步 1已同步 2同步失败")
    private Integer hkStatus;
    @ApiModelProperty(value = "海康最近同步时间")
    @ExcelColumn(name = "海康最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date hkDate;
    @ApiModelProperty(value = "停车库海康标识")
    @TableField(exist = false)
    private String parkHkId;
    @ApiModelProperty(value = "停车库名称")
    @TableField(exist = false)
    private String parksName;
    /**
     * Reads with the Member.type coding and is not stored, so it reflects the member row at query
     * time.
     */
    @ApiModelProperty(value = "人员类型 0劳务访客 1普通访客 2内部人员", example = "1")
    @TableField(exist = false)
    private Integer memberType;
    @ApiModelProperty(value = "人员姓名")
    @TableField(exist = false)
    private String memberName;
    @ApiModelProperty(value = "人员手机号")
    @TableField(exist = false)
    private String memberPhone;
    @ApiModelProperty(value = "组织名称")
    @TableField(exist = false)
    private String companyName;
}
