/*
 * Holds one row of the device table as a MyBatis-Plus entity, with Lombok generating the
 * no-argument constructor, accessors, equals, hashCode and toString. Each field also carries
 * Swagger documentation and an Excel column label, and the date fields are read and written as
 * JSON in the yyyy-MM-dd form.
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
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 设备信息表
 */
@ApiModel(value="设备信息表")
@TableName("`device`")
@NoArgsConstructor
@Data
public class Device{

	/**
	 * The database generates this key on insert because of IdType.AUTO, so a new device is saved
	 * with id left null.
	 */
	@TableId(type = IdType.AUTO)
	@ApiModelProperty(value="主键",example="1")
	@ExcelColumn(name = "主键")
	private Integer id;
	@ApiModelProperty(value="创建人编码")
	@ExcelColumn(name = "创建人编码")
	private String creator;
	/**
	 * The JSON pattern keeps only the day, so a creation time of 14:30 on some day is sent without
	 * its hours and minutes, and incoming JSON must use the same year-month-day form.
	 */
	@ApiModelProperty(value="创建时间")
	@ExcelColumn(name = "创建时间")
	@JsonFormat(pattern="yyyy-MM-dd")
	private Date createDate;
	@ApiModelProperty(value="更新人编码")
	@ExcelColumn(name = "更新人编码")
	private String edirot;
	@ApiModelProperty(value="更新时间")
	@ExcelColumn(name = "更新时间")
	@JsonFormat(pattern="yyyy-MM-dd")
	private Date editDate;
	@ApiModelProperty(value="是否删除0否 1是",example="1")
	@ExcelColumn(name = "是否删除0否 1是")
	private Integer isdeleted;
	@ApiModelProperty(value="备注")
	@ExcelColumn(name = "备注")
	private String remark;
	@ApiModelProperty(value="设备名称")
	@ExcelColumn(name = "设备名称")
	private String name;
	@ApiModelProperty(value="海康标识",example="1")
	@ExcelColumn(name = "海康标识")
	private String hkId;
	@ApiModelProperty(value="海康同步状态 0未同步 1已同步",example="1")
	@ExcelColumn(name = "海康同步状态 0未同步 1已同步")
	private Integer hkStatus;
	/**
	 * This uses the same day-only JSON format as the other dates, so clients cannot see at what
	 * hour the last sync happened.
	 */
	@ApiModelProperty(value="海康最近同步时间")
	@ExcelColumn(name = "海康最近同步时间")
	@JsonFormat(pattern="yyyy-MM-dd")
	private Date hkDate;
	@ApiModelProperty(value="排序码",example="1")
	@ExcelColumn(name = "排序码")
	private Integer sortnum;
	@ApiModelProperty(value="类型 0门禁 1车库",example="1")
	@ExcelColumn(name = "类型 0门禁 1车库")
	private Integer type;
	@ApiModelProperty(value="资源类型",example="1")
	@ExcelColumn(name = "资源类型")
	private String resourceType;
	@ApiModelProperty(value="编号")
	@ExcelColumn(name = "编号")
	private String no;
	@ApiModelProperty(value="通道号")
	@ExcelColumn(name = "通道号")
	private String channelNo;
	@ApiModelProperty(value="通道名称集合")
	@ExcelColumn(name = "通道名称集合")
	private String channelInfo;
	@ApiModelProperty(value="设备类型编码")
	@ExcelColumn(name = "设备类型编码")
	private String devTypeCode;
	@ApiModelProperty(value="门禁设备类型型号")
	@ExcelColumn(name = "门禁设备类型型号")
	private String devTypeDesc;
	@ApiModelProperty(value="厂商")
	@ExcelColumn(name = "厂商")
	private String manufature;
	@ApiModelProperty(value="门禁设备IP")
	@ExcelColumn(name = "门禁设备IP")
	private String ip;
	/**
	 * Port is kept as text rather than as a number, so no numeric range is enforced by this type.
	 */
	@ApiModelProperty(value="端口")
	@ExcelColumn(name = "端口")
	private String port;
	@ApiModelProperty(value="出入类型")
	@ExcelColumn(name = "出入类型")
	private String inoutType;
	@ApiModelProperty(value="等级")
	@ExcelColumn(name = "等级")
	private String level;
	/**
	 * These codes run opposite to status and online: 0 means the device is used by this system and
	 * 1 means it is not.
	 */
	@ApiModelProperty(value="本系统是否使用 0是 1否",example="1")
	@ExcelColumn(name = "本系统是否使用 0是 1否")
	private Integer isUsed;
	@ApiModelProperty(value="在线状态 0离线 1在线",example="1")
	@ExcelColumn(name = "在线状态 0离线 1在线")
	private Integer online;
	@ApiModelProperty(value="考勤类型 0内部人员 1劳务人员",example="1")
	@ExcelColumn(name = "考勤类型 0内部人员 1劳务人员")
	private Integer kqType;
	@ApiModelProperty(value="状态 0禁用 1启用",example="1")
	@ExcelColumn(name = "状态 0禁用 1启用")
	private Integer status;

}
