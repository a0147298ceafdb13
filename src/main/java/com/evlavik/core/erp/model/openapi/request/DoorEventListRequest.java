/*
 * Optional filters for listing door access events; none is marked required, and the time bounds
 * are plain strings in the documented pattern rather than dates.
 */
package com.evlavik.core.erp.model.openapi.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 门禁出入事件同步请求信息
 */
@ApiModel(value = "门禁出入事件同步请求信息")
@Data
public class DoorEventListRequest {

    @ApiModelProperty(value = "唯一标识")
    private String eventId;

    @ApiModelProperty(value = "人员姓名，支持模糊查询")
    private String name;

    @ApiModelProperty(value = "身份证号")
    private String idNo;

    @ApiModelProperty(value = "时间范围-开始，格式yyyy-MM-dd HH:mm:ss，如2023-11-24 09:17:11")
    private String startTime;

    @ApiModelProperty(value = "时间范围-截止，格式yyyy-MM-dd HH:mm:ss，如2023-11-24 09:17:11")
    private String endTime;
}
