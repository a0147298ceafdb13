/*
 * Holds the ERP-side id assigned to a submitted approval, the same kind of id ApproveNoticeRequest
 * carries.
 */
package com.evlavik.core.erp.model.openapi.response.erp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * ERP审批提交返回信息
 */
@ApiModel("ERP审批提交返回信息")
@Data
public class ApproveInfoResponse {

    @ApiModelProperty(value = "审批唯一标识（ERP端ID）")
    private String id;
}
