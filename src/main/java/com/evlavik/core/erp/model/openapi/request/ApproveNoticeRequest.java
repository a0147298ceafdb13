/*
 * Carries the ERP's verdict on one visitor approval, keyed by the ERP-side id; the approval time
 * arrives as a plain string, not a date.
 */
package com.evlavik.core.erp.model.openapi.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 访客审批结果通知请求信息
 */
@ApiModel(value = "访客审批结果通知请求信息")
@Data
public class ApproveNoticeRequest {

    @ApiModelProperty(value = "审批唯一标识（ERP端ID）", required = true)
    private String id;

    @ApiModelProperty(value = "审批结果 0通过 1驳回", required = true, example = "0")
    private Integer status;

    @ApiModelProperty(value = "审批时间，格式yyyy-MM-dd HH:mm:ss")
    private String approveDate;
}
