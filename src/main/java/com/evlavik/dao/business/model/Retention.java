/*
 * Maps one row for a person recorded as staying on site. It copies member profile values (face
 * image, type, name, phone, ID number, work code, shift) into its own columns, so they do not
 * track later edits to the member, and adds the latest entry or exit event's time, code and
 * device. It extends BaseModel, not SyncModel. companyName, keyWords, startTime and endTime are
 * not columns; the last three are query inputs.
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
 * 滞留人员信息表
 */
@Data
@ApiModel("滞留人员信息表")
@TableName("`retention`")
public class Retention extends BaseModel {
    @ApiModelProperty(value = "人员编码（关联member）", example = "1")
    @ExcelColumn(name = "人员编码（关联member）")
    private Integer memberId;
    @ApiModelProperty(value = "组织编码（关联company）", example = "1")
    @ExcelColumn(name = "组织编码（关联company）")
    private Integer companyId;
    @ApiModelProperty(value = "人脸照片")
    @ExcelColumn(name = "人脸照片")
    private String faceImg;
    @ApiModelProperty(value = "健康码")
    @ExcelColumn(name = "健康码")
    private String imgurl;
    /**
     * Uses the same 0/1/2 coding as Member.type; RetentionVo exports it as text in typeName.
     */
    @ApiModelProperty(value = "类型 0劳务访客 1普通访客 2内部人员", example = "1")
    @ExcelColumn(name = "类型 0劳务访客 1普通访客 2内部人员")
    private Integer type;
    @ApiModelProperty(value = "姓名")
    @ExcelColumn(name = "姓名")
    private String name;
    @ApiModelProperty(value = "出生日期")
    @ExcelColumn(name = "出生日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date birthday;
    @ApiModelProperty(value = "手机号")
    @ExcelColumn(name = "手机号")
    private String phone;
    @ApiModelProperty(value = "证件号")
    @ExcelColumn(name = "证件号")
    private String idcardNo;
    @ApiModelProperty(value = "证件显示信息")
    @ExcelColumn(name = "证件显示信息")
    private String idcardDecode;
    @ApiModelProperty(value = "工号")
    @ExcelColumn(name = "工号")
    private String code;
    @ApiModelProperty(value = "班次 0白班 1夜班", example = "1")
    @ExcelColumn(name = "班次 0白班 1夜班")
    private Integer classes;
    /**
     * eventDate, eventCode and deviceName describe one event together, so an update should write
     * all three at once or the row mixes two events.
     */
    @ApiModelProperty(value = "最近出入时间")
    @ExcelColumn(name = "最近出入时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date eventDate;
    @ApiModelProperty(value = "最近出入事件编码")
    @ExcelColumn(name = "最近出入事件编码")
    private String eventCode;
    @ApiModelProperty(value = "最近出入设备")
    @ExcelColumn(name = "最近出入设备")
    private String deviceName;
    @ApiModelProperty(value = "组织名称")
    @TableField(exist = false)
    private String companyName;
    @ApiModelProperty(value = "关键字")
    @TableField(exist = false)
    private String keyWords;
    /**
     * startTime and endTime exist only in memory and are named as a time range; this class does
     * not bind them to eventDate or to any other column.
     */
    @ApiModelProperty(value = "开始时间")
    @TableField(exist = false)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;
    @ApiModelProperty(value = "结束时间")
    @TableField(exist = false)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;
}
