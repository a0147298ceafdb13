/*
 * Carries filter criteria for querying visitor entry and exit events, and inherits common request
 * fields from BaseRequst. Lombok @Data generates the accessors, equals and hashCode; by default
 * these ignore the inherited fields.
 */
package com.evlavik.core.erp.model.openapi.request;

import com.evlavik.core.haikang.model.param.BaseRequst;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 访客出入事件同步请求信息
 */
@ApiModel(value = "访客出入事件同步请求信息")
@Data
public class VisitListRequest extends BaseRequst{

    /**
     * Integer rather than int, so an unset id stays null instead of defaulting to zero.
     */
    @ApiModelProperty(value = "唯一标识",example = "1")
    private Integer eventId;

    @ApiModelProperty(value = "访客名称,支持模糊匹配")
    private String visitorName;

    @ApiModelProperty(value = "访客身份证号")
    private String idNo;

    @ApiModelProperty(value = "被访问人Id（erp端用户编码）")
    private String beVisitedPersonId;

    @ApiModelProperty(value = "被访问人所属组织Id(erp端组织编码)")
    private String beVisitedPersonOrgId;

    /**
     * All four time bounds are held as plain strings, so nothing here checks the stated format
     * when the object is built or bound.
     */
    @ApiModelProperty(value = "来访时间范围-开始，格式yyyy-MM-dd HH:mm:ss，如2023-11-24 09:17:11")
    private String inStartTime;

    @ApiModelProperty(value = "来访时间范围-截止，格式yyyy-MM-dd HH:mm:ss，如2023-11-24 09:17:11")
    private String inEndTime;

    @ApiModelProperty(value = "离开时间范围-开始，格式yyyy-MM-dd HH:mm:ss，如2023-11-24 09:17:11")
    private String outStartTime;

    @ApiModelProperty(value = "离开时间范围-截止，格式yyyy-MM-dd HH:mm:ss，如2023-11-24 09:17:11")
    private String outEndTime;

    @ApiModelProperty(value = "来访单位,支持模糊匹配")
    private String visitorWorkUint;
}
