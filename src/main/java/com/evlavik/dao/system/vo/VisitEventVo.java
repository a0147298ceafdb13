/*
 * Holds one visitor entry or exit event for display and spreadsheet export. Lombok's @Data
 * generates the accessors, equals, hashCode and toString. The Swagger annotations describe each
 * field in the API model, and ExcelColumn supplies each field's column heading.
 */
package com.evlavik.dao.system.vo;

import com.evlavik.core.annotation.excel.ExcelColumn;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 访客出入事件视图对象
 */
@ApiModel("访客出入事件视图")
@Data
public class VisitEventVo {

    @ApiModelProperty(value = "姓名")
    @ExcelColumn(name = "姓名")
    private String personName;

    @ApiModelProperty(value="手机号")
    @ExcelColumn(name = "手机号")
    private String personPhone;

    @ApiModelProperty(value = "证件号 ")
    @ExcelColumn(name = "身份证号码")
    private String idNo;

    @ApiModelProperty(value = "人员组织公司")
    @ExcelColumn(name = "公司")
    private String personCompanyName;

    @ApiModelProperty(value = "车牌号")
    @ExcelColumn(name = "车牌号")
    private String carNo;

    /**
     * Unlike every other field here, this one has no ExcelColumn heading, only an API description.
     */
    @ApiModelProperty(value = "被访问人所属组织")
    private String beVisitedPersonOrg;

    @ApiModelProperty(value = "被访问人姓名")
    @ExcelColumn(name = "被访人")
    private String beVisitedPersonName;

    @ApiModelProperty(value = "事件类型名称")
    @ExcelColumn(name = "事件类型")
    private String eventTypeName;

    /**
     * Kept as a String, so the time's format is whatever the producer writes into it.
     */
    @ApiModelProperty(value = "事件发生时间（设备时间")
    @ExcelColumn(name = "事件时间")
    private String happenTime;



}
