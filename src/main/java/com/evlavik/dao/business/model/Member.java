/*
 * Maps one row of the member table, which holds visitors and internal staff, and inherits the sync
 * columns (hk, erp, dd and fs id, status and date) from SyncModel plus whatever BaseModel adds.
 * The fields from companyId through erpOrgId are persisted columns and carry ExcelColumn headers.
 * The fields after erpOrgId are marked exist = false, so MyBatis-Plus leaves them out of its
 * generated insert, update and select SQL; they only hold joined display values or query inputs
 * that callers set or read. Lombok's @Data generates the accessors.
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
 * 人员信息表
 */
@Data
@ApiModel("人员信息表")
@TableName("`member`")
public class Member extends SyncModel {
    @ApiModelProperty(value = "所属组织编码（关联company）", example = "1")
    @ExcelColumn(name = "所属组织编码（关联company）")
    private Integer companyId;
    @ApiModelProperty(value = "人脸照片")
    @ExcelColumn(name = "人脸照片")
    private String faceImg;
    @ApiModelProperty(value = "海康人脸标识")
    @ExcelColumn(name = "海康人脸标识")
    private String faceId;
    @ApiModelProperty(value = "健康码")
    @ExcelColumn(name = "健康码")
    private String imgurl;
    /**
     * The same 0/1/2 person-type coding is repeated in Retention.type, ParkBook.memberType and
     * ProblemLog.type, so a new code has to be added to all of them.
     */
    @ApiModelProperty(value = "类型 0劳务访客 1普通访客 2内部人员", example = "1")
    @ExcelColumn(name = "类型 0劳务访客 1普通访客 2内部人员")
    private Integer type;
    @ApiModelProperty(value = "姓名")
    @ExcelColumn(name = "姓名")
    private String name;
    /**
     * The pattern includes a time part, so a date of birth is written to JSON as, for example,
     * "1990-05-01 00:00:00", and incoming JSON must use that same full pattern.
     */
    @ApiModelProperty(value = "出生日期")
    @ExcelColumn(name = "出生日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date birthday;
    @ApiModelProperty(value = "性别 1男 2女", example = "1")
    @ExcelColumn(name = "性别 1男 2女")
    private Integer sex;
    @ApiModelProperty(value = "手机号")
    @ExcelColumn(name = "手机号")
    private String phone;
    @ApiModelProperty(value = "证件类型 0身份证 1港澳证件 2护照", example = "1")
    @ExcelColumn(name = "证件类型 0身份证 1港澳证件 2护照")
    private Integer idcardType;
    /**
     * idcardNo and idcardDecode are separate columns, so writing one does not change the other; a
     * caller that changes the number has to set both.
     */
    @ApiModelProperty(value = "证件号（加密）")
    @ExcelColumn(name = "证件号（加密）")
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
    @ApiModelProperty(value = "状态 0正常 1禁用 2拉黑/冻结", example = "1")
    @ExcelColumn(name = "状态 0正常 1禁用 2拉黑/冻结")
    private Integer status;
    @ApiModelProperty(value = "劳务访客上级编码", example = "1")
    @ExcelColumn(name = "劳务访客上级编码")
    private Integer parentId;
    @ApiModelProperty(value = "openid")
    @ExcelColumn(name = "openid")
    private String openid;
    @ApiModelProperty(value = "密码")
    @ExcelColumn(name = "密码")
    private String passward;
    @ApiModelProperty(value = "是否允许被访 0否 1是", example = "1")
    @ExcelColumn(name = "是否允许被访 0否 1是")
    private Integer canVisit;
    @ApiModelProperty(value = "是否高级审批人 0否 1是", example = "1")
    @ExcelColumn(name = "是否高级审批人 0否 1是")
    private Integer highCheckor;
    /**
     * Holds several role codes in one text column, for example "3,7". Matching a single code
     * therefore means matching inside the string, not testing an integer for equality.
     */
    @ApiModelProperty(value = "门禁角色编码，多个用英文逗号隔开")
    @ExcelColumn(name = "门禁角色编码，多个用英文逗号隔开")
    private String roleId;
    @ApiModelProperty(value = "门禁角色更新时间")
    @ExcelColumn(name = "门禁角色更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date roleDate;
    @ApiModelProperty(value = "ERP组织标识")
    @ExcelColumn(name = "ERP组织标识")
    private String erpOrgId;
    /**
     * From here down, no field is a column: saving a Member ignores them and they stay null unless
     * a query or a caller fills them.
     */
    @ApiModelProperty(value = "组织名称")
    @TableField(exist = false)
    private String companyName;
    @ApiModelProperty(value = "组织海康标识")
    @TableField(exist = false)
    private String companyHkId;
    @ApiModelProperty(value = "最近来访时间")
    @TableField(exist = false)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date lastVisitDate;
    @ApiModelProperty(value = "来访次数", example = "1")
    @TableField(exist = false)
    private Integer visitTimes;
    @ApiModelProperty(value = "关键字（姓名/手机号/工号）")
    @TableField(exist = false)
    private String keyword;
    @ApiModelProperty(value = "是否有人脸 0否 1是", example = "1")
    @TableField(exist = false)
    private Integer isFace;
    /**
     * roleIdParam and roleIds are in-memory query inputs and sit beside the persisted
     * comma-separated roleId; nothing in this class converts between them.
     */
    @ApiModelProperty(value = "角色编码查询条件")
    @TableField(exist = false)
    private String roleIdParam;
    @ApiModelProperty(value = "ERP角色编码集合")
    @TableField(exist = false)
    private Integer[] roleIds;
}
