/*
 * Maps the empower table: one row per authorization of a person on a device, with a validity
 * window and the state of sending it out. The stored columns are member and device ids, start and
 * end times, send type, send status, send time and the hkId task identifier. The TableField(exist
 * = false) fields carry joined person, organization, creator and device details, plus a send-time
 * range and a preset window used as filters.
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
 * 授权记录表
 */
@Data
@ApiModel("授权记录表")
@TableName("`empower`")
public class Empower extends BaseModel {
    @ApiModelProperty(value = "人员编码（关联member）", example = "1")
    @ExcelColumn(name = "人员编码（关联member）")
    private Integer memberId;
    @ApiModelProperty(value = "设备编码（关联device）", example = "1")
    @ExcelColumn(name = "设备编码（关联device）")
    private Integer deviceId;
    /**
     * startTime and endTime bound the authorization window and serialize as yyyy-MM-dd HH:mm:ss.
     */
    @ApiModelProperty(value = "授权开始时间")
    @ExcelColumn(name = "授权开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;
    @ApiModelProperty(value = "授权结束时间")
    @ExcelColumn(name = "授权结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;
    @ApiModelProperty(value = "下发类型", example = "1")
    @ExcelColumn(name = "下发类型")
    private Integer sendType;
    /**
     * There is no status 3: the listed values are 0, 1, 2, 4 and 5, so code that branches on
     * sendStatus should expect exactly these.
     */
    @ApiModelProperty(value = "下发状态 0待下发 1下发中 2下发成功 4下发失败 5待核对明细", example = "1")
    @ExcelColumn(name = "下发状态 0待下发 1下发中 2下发成功 4下发失败 5待核对明细")
    private Integer sendStatus;
    @ApiModelProperty(value = "下发时间")
    @ExcelColumn(name = "下发时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sendDate;
    @ApiModelProperty(value = "海康下发任务标识")
    @ExcelColumn(name = "海康下发任务标识")
    private String hkId;
    @ApiModelProperty(value = "人员姓名")
    @TableField(exist = false)
    private String memberName;
    @ApiModelProperty(value = "人员手机号")
    @TableField(exist = false)
    private String memberPhone;
    @ApiModelProperty(value = "人员证件号")
    @TableField(exist = false)
    private String memberidCard;
    @ApiModelProperty(value = "人员海康标识")
    @TableField(exist = false)
    private String memberHkId;
    @ApiModelProperty(value = "组织编码", example = "1")
    @TableField(exist = false)
    private Integer companyId;
    @ApiModelProperty(value = "组织名称")
    @TableField(exist = false)
    private String companyName;
    @ApiModelProperty(value = "创建人")
    @TableField(exist = false)
    private String createrName;
    @ApiModelProperty(value = "设备通道号")
    @TableField(exist = false)
    private String deviceChannelNo;
    @ApiModelProperty(value = "设备海康标识")
    @TableField(exist = false)
    private String deviceIndexCode;
    @ApiModelProperty(value = "设备资源类型")
    @TableField(exist = false)
    private String deviceType;
    /**
     * sendStartDate and sendEndDate are non-column bounds for a send-date range, separate from the
     * stored sendDate.
     */
    @ApiModelProperty(value = "下发时间起")
    @TableField(exist = false)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sendStartDate;
    @ApiModelProperty(value = "下发时间止")
    @TableField(exist = false)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sendEndDate;
    /**
     * timeDn is a preset window in days: 0 means today, and 7 or 30 mean the last 7 or 30 days. It
     * is not stored.
     */
    @ApiModelProperty(value = "下发时间范围 0当天 7近7天 30近30天", example = "1")
    @TableField(exist = false)
    private Integer timeDn;
}
