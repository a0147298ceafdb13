/*
 * Maps one row of the parks table to an object that MyBatis-Plus reads and writes, Jackson turns
 * into JSON, and the project's ExcelColumn annotation labels for spreadsheet columns. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString, so the fields are the
 * class's only state.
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
 * 停车库信息表
 */
@ApiModel("停车库信息表")
@TableName("`parks`")
@Data
public class Parks {

      /**
       * IdType.AUTO leaves the key to the database's auto-increment, so id is left null when
       * inserting.
       */
      @TableId(type = IdType.AUTO)
      @ApiModelProperty(value = "主键" , example = "1")
      @ExcelColumn(name = "主键")
      private Integer id;

      @ApiModelProperty(value = "创建人编码")
      @ExcelColumn(name = "创建人编码")
      private String creator;

      /**
       * The JSON pattern keeps only the date, so any time of day in this field is lost when it is
       * written to JSON. The other Date fields use the same pattern.
       */
      @ApiModelProperty(value = "创建时间")
      @ExcelColumn(name = "创建时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
      private Date createDate;

      @ApiModelProperty(value = "更新人编码")
      @ExcelColumn(name = "更新人编码")
      private String edirot;

      @ApiModelProperty(value = "更新时间")
      @ExcelColumn(name = "更新时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
      private Date editDate;

      /**
       * Soft-delete flag: 0 means kept and 1 means deleted.
       */
      @ApiModelProperty(value = "是否删除0否 1是" , example = "1")
      @ExcelColumn(name = "是否删除0否 1是")
      private Integer isdeleted;

      @ApiModelProperty(value = "备注")
      @ExcelColumn(name = "备注")
      private String remark;

      @ApiModelProperty(value = "题目")
      @ExcelColumn(name = "题目")
      private String name;

      @ApiModelProperty(value = "海康标识" , example = "1")
      @ExcelColumn(name = "海康标识")
      private String hkId;

      @ApiModelProperty(value = "海康同步状态 0未同步 1已同步" , example = "1")
      @ExcelColumn(name = "海康同步状态 0未同步 1已同步")
      private Integer hkStatus;

      @ApiModelProperty(value = "海康最近同步时间")
      @ExcelColumn(name = "海康最近同步时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
      private Date hkDate;

      @ApiModelProperty(value = "排序码" , example = "1")
      @ExcelColumn(name = "排序码")
      private Integer sortnum;

      @ApiModelProperty(value = "车库创建时间")
      @ExcelColumn(name = "车库创建时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
      private Date parkCreateDate;

      /**
       * This is an Integer while hkId is a String, so matching a parent against hkId needs a type
       * conversion.
       */
      @ApiModelProperty(value = "父车库编码" , example = "1")
      @ExcelColumn(name = "父车库编码")
      private Integer parentHkId;

      @ApiModelProperty(value = "车库更新时间")
      @ExcelColumn(name = "车库更新时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
      private Date parkEditDate;

      /**
       * Unlike hkStatus, this status has a third value, 2, for a failed sync.
       */
      @ApiModelProperty(value = "ERP同步状态 0未同步 1已同步 2同步失败" , example = "1")
      @ExcelColumn(name = "ERP同步状态 0未同步 1已同步 2同步失败")
      private Integer erpStatus;

      @ApiModelProperty(value = "ERP最近同步时间")
      @ExcelColumn(name = "ERP最近同步时间")
      @JsonFormat(pattern = "yyyy-MM-dd")
      private Date erpDate;

      @ApiModelProperty(value = "状态 0禁用 1启用" , example = "1")
      @ExcelColumn(name = "状态 0禁用 1启用")
      private Integer status;
      /**
       * Because exist is false, MyBatis-Plus leaves this field out of its SQL, so it stays null
       * unless the caller fills it in.
       */
      @ApiModelProperty(value = "所属停车库" , example = "1")
      @TableField(exist = false)
      private String parentName;

}
