/*
 * Generic wrapper for ERP replies: a success flag plus a payload whose type is chosen by T, e.g.
 * ERPApiResponse<ApproveInfoResponse>.
 */
package com.evlavik.core.erp.model.openapi.response.erp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * ERP接口返回信息
 */
@ApiModel("ERP接口返回信息")
@Data
public class ERPApiResponse<T> {

    @ApiModelProperty(value = "是否成功")
    private boolean success;

    @ApiModelProperty(value = "返回数据")
    private T data;
}
