/*
 * Maps one row of the member_card table, a card bound to a member, through MyBatis-Plus. Lombok's
 * @Data supplies the accessors, equals and hashCode. The fields marked exist = false carry joined
 * or derived text for responses and exports without being read from or written to the table.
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
 * 用户卡片绑定信息表实体类
 */
@Data
@ApiModel(value="用户卡片绑定信息表")
@TableName("`member_card`")
public class MemberCard {
    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so callers leave it null when
     * inserting.
     */
    @ApiModelProperty("主键")
    @TableId(type = IdType.AUTO)
    @ExcelColumn(name = "主键")
    private Integer id; //主键

    @ApiModelProperty("创建人编码")
    @ExcelColumn(name = "创建人编码")
    private Integer creator; //创建人编码

    /**
     * The JSON pattern holds only the day, so the time of day is dropped on output and parsed
     * values start at midnight; editDate and hkDate behave the same way.
     */
    @ApiModelProperty("创建时间")
    @ExcelColumn(name = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date createDate; //创建时间

    @ApiModelProperty("更新人编码")
    @ExcelColumn(name = "更新人编码")
    private Integer editor; //更新人编码

    @ApiModelProperty("更新时间")
    @ExcelColumn(name = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date editDate; //更新时间

    @ApiModelProperty("是否删除0否 1是")
    @ExcelColumn(name = "是否删除0否 1是")
    private Integer isdeleted; //是否删除0否 1是

    @ApiModelProperty("备注")
    @ExcelColumn(name = "备注")
    private String remark; //备注

    @ApiModelProperty("用户编码（关联member表)")
    @ExcelColumn(name = "用户编码（关联member表)")
    private Integer memberId; //用户编码（关联member表）

    /**
     * Not a column: MyBatis-Plus leaves this and the other exist = false fields out of generated
     * SQL, so they stay null unless code fills them.
     */
    @ApiModelProperty("用户编码名称")
    @ExcelColumn(name = "用户编码名称")
    @TableField(exist = false)
    private String memberName;
    @ApiModelProperty("用户电话")
    @ExcelColumn(name = "用户电话")
    @TableField(exist = false)
    private String memberPhone;

    @ApiModelProperty("公司组织名称")
    @ExcelColumn(name = "公司组织名称")
    @TableField(exist = false)
    private String companyName;

    @ApiModelProperty("卡号")
    @ExcelColumn(name = "卡号")
    private String code; //卡号

    @ApiModelProperty("卡密")
    @ExcelColumn(name = "卡密")
    private String passward; //卡密

    @ApiModelProperty("海康标识")
    @ExcelColumn(name = "海康标识")
    private String hkId; //海康标识

    /**
     * Records the outcome of the last external sync of this card, with hkDate holding when that
     * sync ran.
     */
    @ApiModelProperty("海康同步状态 0未同步 1已同步 2同步失败")
    @ExcelColumn(name = "海康同步状态 0未同步 1已同步 2同步失败")
    private Integer hkStatus; //海康同步状态 0未同步 1已同步 2同步失败

    @ApiModelProperty("海康最近同步时间")
    @ExcelColumn(name = "海康最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date hkDate; //海康最近同步时间

    /**
     * Only this numeric code is stored; statusName below holds its label for display and never
     * reaches the table.
     */
    @ApiModelProperty("状态 0禁用 1启用 2退卡 3挂失")
    @ExcelColumn(name = "状态 0禁用 1启用 2退卡 3挂失")
    private Integer status; //状态 0禁用 1启用 2退卡 3挂失
    @ApiModelProperty("状态 0禁用 1启用 2退卡 3挂失")
    @TableField(exist = false)
    private String statusName;

    @ApiModelProperty("卡类型 1 IC卡 2 CPU卡  3远距离卡 4M卡 -- 前端新增传值写死")
    @ExcelColumn(name = "卡类型 1 IC卡 2 CPU卡  3远距离卡 4M卡")
    private Integer cardType;
    @ApiModelProperty("卡类型名称")
    @TableField(exist = false)
    private String cardTypeName;

    @ApiModelProperty(value = "类型 0劳务访客 1普通访客  2内部人员",example = "1")
    @ExcelColumn(name = "类型 0劳务访客 1普通访客  2内部人员")
    private Integer type;

    @ApiModelProperty(value = "类型 0劳务访客 1普通访客  2内部人员",example = "1")
    @ExcelColumn(name = "类型 0劳务访客 1普通访客  2内部人员")
    private String typeName;
    /**
     * Used only as a search keyword; being a non-column field, it never reaches the table.
     */
    @ApiModelProperty(value = "关键字")
    @TableField(exist = false)
    private String  KeyWords;

}
