/*
 * Maps one row of the cars table to a MyBatis-Plus entity; Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString. Swagger annotations describe each property for the API
 * docs, and the ExcelColumn names serve as spreadsheet column headers. Most fields map to table
 * columns by name. The last five fields are display values that are not stored in this table, so
 * the code that loads a record must fill them in.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 车辆信息表
 */
@ApiModel(value="车辆信息表")
@Data
@TableName("`cars`")
public class Cars {

    /**
     * IdType.AUTO lets the database's auto-increment assign the key, so a new object has no id
     * until it is inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    @ApiModelProperty(value="主键",example = "1")
    @ExcelColumn( name= "主键")
    private Integer id;
    @ApiModelProperty(value="创建人编码")
    @ExcelColumn( name= "创建人编码")
    private String creator;
    /**
     * Jackson writes this date as yyyy-MM-dd, so JSON drops the time of day; editDate and hkDate
     * use the same pattern.
     */
    @ApiModelProperty(value="创建时间")
    @ExcelColumn( name= "创建时间")
    @JsonFormat (pattern ="yyyy-MM-dd")
    private Date createDate;
    @ApiModelProperty(value="更新人编码")
    @ExcelColumn( name= "更新人编码")
    private String edirot;
    @ApiModelProperty(value="更新时间")
    @ExcelColumn( name= "更新时间")
    @JsonFormat (pattern ="yyyy-MM-dd")
    private Date editDate;
    @ApiModelProperty(value="是否删除0否 1是",example = "1")
    @ExcelColumn( name= "是否删除0否 1是")
    private Integer isdeleted;
    @ApiModelProperty(value="备注")
    @ExcelColumn( name= "备注")
    private String remark;
    @ApiModelProperty(value="预约标识",example = "1")
    @ExcelColumn( name= "预约标识")
    private String hkId;
    @ApiModelProperty(value="排序码",example = "1")
    @ExcelColumn( name= "排序码")
    private Integer sortnum;
    @ApiModelProperty(value="车牌号")
    @ExcelColumn( name= "车牌号")
    private String code;
    /**
     * Integer key of the linked park; parksName below holds that park's display name.
     */
    @ApiModelProperty(value="车库编码（关联parks)",example = "1")
    @ExcelColumn( name= "车库编码（关联parks)")
    private Integer parkId;
    @ApiModelProperty(value="海康标识",example = "1")
    @ExcelColumn( name= "海康标识")
    private String hkId2;
    @ApiModelProperty(value="海康同步状态 0未同步 1已同步",example = "1")
    @ExcelColumn( name= "海康同步状态 0未同步 1已同步")
    private Integer hkStatus;
    @ApiModelProperty(value="海康最近同步时间")
    @ExcelColumn( name= "海康最近同步时间")
    @JsonFormat (pattern ="yyyy-MM-dd")
    private Date hkDate;
    @ApiModelProperty(value="归属人编码",example = "1")
    @ExcelColumn( name= "归属人编码")
    private Integer memberId;
    @ApiModelProperty(value="归属人ERP编码")
    @ExcelColumn( name= "归属人ERP编码")
    private String memberUserId;
    @ApiModelProperty(value="关联EPR标识")
    @ExcelColumn( name= "关联EPR标识")
    private String erpId;
    @ApiModelProperty(value="状态 0禁用 1启用",example = "1")
    @ExcelColumn( name= "状态 0禁用 1启用")
    private Integer status;
    /**
     * exist = false leaves this field and the four after it out of the SQL that MyBatis-Plus
     * generates, so they stay null unless a custom query or service code sets them.
     */
    @ApiModelProperty(value="停车场名称",example = "1")
    @TableField(exist = false)
    @ExcelColumn( name= "停车场名称")
    private String parksName;
    @ApiModelProperty(value="用户类型 0劳务访客 1普通访客  2内部人员",example = "1")
    @TableField(exist = false)
    @ExcelColumn( name= "用户类型 0劳务访客 1普通访客  2内部人员")
    private Integer memberType;
    @ApiModelProperty(value="姓名",example = "1")
    @TableField(exist = false)
    @ExcelColumn( name= "姓名")
    private String memberName;
    @ApiModelProperty(value="手机号",example = "1")
    @TableField(exist = false)
    @ExcelColumn( name= "手机号")
    private String memberPhone;
    @ApiModelProperty(value="部门",example = "1")
    @TableField(exist = false)
    @ExcelColumn( name= "部门")
    private String companyName;
}
