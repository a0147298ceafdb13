/*
 * One visitor entry record returned to the ERP: who came, from which unit, whom they visited and
 * when they arrived and left.
 */
package com.evlavik.core.erp.model.openapi.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("访客出入事件同步返回信息")
@Data
public class VisitEventListResponse {

    /**
     * Although the example shows a number, eventId is a String.
     */
    @ApiModelProperty(value = "唯一标识", example = "1")
    private String eventId;
    @ApiModelProperty(value = "访客名称")
    private String visitorName;
    @ApiModelProperty(value = "访客性别", example = "1")
    private Integer visitorSex;
    @ApiModelProperty(value = "来访单位")
    private String visitorWorkUint;
    @ApiModelProperty(value = "被访问人姓名")
    private String beVisitedUserName;
    @ApiModelProperty(value = "被访问人所属组织")
    private String beVisitedUserOrg;
    @ApiModelProperty(value = "来访时间")
    private String startTime;
    @ApiModelProperty(value = "离开时间")
    private String endTime;
}
