/*
 * Maps one pushed visitor event as received, with its source device fields, visitor and
 * visited-person details, and image references stored as columns. All time values (happenTime,
 * startTime, endTime) are kept as String without JsonFormat, so they are stored and returned
 * exactly as received and are never parsed into dates. Identifiers such as srcIndex, visitorId and
 * beVisitedPersonId are also text. keyWords and companyName are the only fields that are not
 * columns.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 访客事件推送记录表
 */
@Data
@ApiModel("访客事件推送记录表")
@TableName("`visit_event`")
public class VisitEvent extends BaseModel {
    /**
     * Meant to identify the event uniquely, but nothing in this class enforces that; duplicate
     * pushes produce duplicate rows unless a caller or the schema rejects them.
     */
    @ApiModelProperty(value = "事件唯一标识")
    @ExcelColumn(name = "事件唯一标识")
    private String eventId;
    @ApiModelProperty(value = "事件源编号")
    @ExcelColumn(name = "事件源编号")
    private String srcIndex;
    @ApiModelProperty(value = "事件源类型")
    @ExcelColumn(name = "事件源类型")
    private String srcType;
    @ApiModelProperty(value = "事件源名称")
    @ExcelColumn(name = "事件源名称")
    private String srcName;
    /**
     * eventType and status are plain integers with no code table given here, so their meaning
     * comes from the pushed payload.
     */
    @ApiModelProperty(value = "事件类型", example = "1")
    @ExcelColumn(name = "事件类型")
    private Integer eventType;
    @ApiModelProperty(value = "事件状态", example = "1")
    @ExcelColumn(name = "事件状态")
    private Integer status;
    /**
     * An integer with no unit recorded in this class.
     */
    @ApiModelProperty(value = "脉冲超时时间", example = "1")
    @ExcelColumn(name = "脉冲超时时间")
    private Integer timeout;
    /**
     * Stored as text, so sorting or range filtering on it compares strings and only orders
     * correctly if every value uses the same fixed-width format.
     */
    @ApiModelProperty(value = "事件发生时间")
    @ExcelColumn(name = "事件发生时间")
    private String happenTime;
    @ApiModelProperty(value = "事件源父设备编号")
    @ExcelColumn(name = "事件源父设备编号")
    private String srcParentIndex;
    @ApiModelProperty(value = "访客标识")
    @ExcelColumn(name = "访客标识")
    private String visitorId;
    @ApiModelProperty(value = "访客姓名")
    @ExcelColumn(name = "访客姓名")
    private String personName;
    @ApiModelProperty(value = "访客手机号")
    @ExcelColumn(name = "访客手机号")
    private String phone;
    @ApiModelProperty(value = "性别", example = "1")
    @ExcelColumn(name = "性别")
    private Integer sex;
    /**
     * Text here, while Member.idcardType uses Integer codes, so matching the two needs a mapping.
     */
    @ApiModelProperty(value = "证件类型")
    @ExcelColumn(name = "证件类型")
    private String idType;
    @ApiModelProperty(value = "证件号")
    @ExcelColumn(name = "证件号")
    private String idNo;
    @ApiModelProperty(value = "被访人姓名")
    @ExcelColumn(name = "被访人姓名")
    private String beVisitedPersonName;
    @ApiModelProperty(value = "被访人所属组织")
    @ExcelColumn(name = "被访人所属组织")
    private String beVisitedPersonOrg;
    @ApiModelProperty(value = "被访人标识")
    @ExcelColumn(name = "被访人标识")
    private String beVisitedPersonId;
    @ApiModelProperty(value = "被访人组织标识")
    @ExcelColumn(name = "被访人组织标识")
    private String beVisitedPersonOrgId;
    /**
     * The field name is spelled as it stands, and MyBatis-Plus derives the column name from it;
     * renaming the field changes the column it maps to.
     */
    @ApiModelProperty(value = "访客单位")
    @ExcelColumn(name = "访客单位")
    private String visitorWorkUint;
    @ApiModelProperty(value = "访客编码")
    @ExcelColumn(name = "访客编码")
    private String visitorCode;
    @ApiModelProperty(value = "来访事由")
    @ExcelColumn(name = "来访事由")
    private String purpose;
    @ApiModelProperty(value = "签发机关")
    @ExcelColumn(name = "签发机关")
    private String signOrg;
    @ApiModelProperty(value = "来访开始时间")
    @ExcelColumn(name = "来访开始时间")
    private String startTime;
    @ApiModelProperty(value = "来访结束时间")
    @ExcelColumn(name = "来访结束时间")
    private String endTime;
    @ApiModelProperty(value = "车牌号")
    @ExcelColumn(name = "车牌号")
    private String carNo;
    @ApiModelProperty(value = "访客照片")
    @ExcelColumn(name = "访客照片")
    private String photoUrl;
    @ApiModelProperty(value = "抓拍照片")
    @ExcelColumn(name = "抓拍照片")
    private String captureUrl;
    @ApiModelProperty(value = "图片存储服务标识")
    @ExcelColumn(name = "图片存储服务标识")
    private String svrIndexCode;
    /**
     * keyWords and companyName are never saved, and companyName has to be supplied by a query
     * rather than by the push.
     */
    @ApiModelProperty(value = "关键字")
    @TableField(exist = false)
    private String keyWords;
    @ApiModelProperty(value = "组织名称")
    @TableField(exist = false)
    private String companyName;
}
