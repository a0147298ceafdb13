/*
 * Reports to the ERP that a person, named by ERP-side id, failed to sync, with a type code and
 * free text.
 */
package com.evlavik.core.erp.model.openapi.request.erp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 通知ERP人员状态（同步失败）请求参数
 */
@ApiModel(value = "人员状态通知请求信息")
@Data
public class UserFailRequest {

    @ApiModelProperty(value = "人员唯一标识（ERP端ID）", required = true)
    private String userId;

    @ApiModelProperty(value = "类型", example = "0")
    private Integer type;

    @ApiModelProperty(value = "说明信息")
    private String info;
}
