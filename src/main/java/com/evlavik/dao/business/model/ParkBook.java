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
import lombok.Data;

/**
 * 车位预约记录表
 */
@Data
@ApiModel("车位预约记录表")
@TableName("`park_book`")
public class ParkBook {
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
    @ApiModelProperty(value = "停车库编码（关联parks）", example = "1")
    @ExcelColumn(name = "停车库编码（关联parks）")
    private Integer parkId;
    @ApiModelProperty(value = "人员编码（关联member）", example = "1")
    @ExcelColumn(name = "人员编码（关联member）")
    private Integer memberId;
    @ApiModelProperty(value = "车牌号")
    @ExcelColumn(name = "车牌号")
    private String carCode;
    @ApiModelProperty(value = "来源 0ERP 1系统", example = "1")
    @ExcelColumn(name = "来源 0ERP 1系统")
    private Integer origin;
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
