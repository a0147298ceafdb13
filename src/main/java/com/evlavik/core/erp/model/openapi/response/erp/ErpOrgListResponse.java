/*
 * One organization as returned by the ERP, linked to its parent by ERP-side id.
 */
package com.evlavik.core.erp.model.openapi.response.erp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * ERP组织信息
 */
@ApiModel("ERP组织信息")
@Data
public class ErpOrgListResponse {

    @ApiModelProperty(value = "组织唯一标识（ERP端ID）")
    private String id;

    @ApiModelProperty(value = "组织名称")
    private String name;

    @ApiModelProperty(value = "组织编码")
    private String code;

    @ApiModelProperty(value = "上级组织唯一标识（ERP端ID）")
    private String parentOrgId;

    /**
     * status and isdeleted are separate flags, so an enabled organization can still be voided.
     */
    @ApiModelProperty(value = "状态 0禁用 1启用", example = "1")
    private Integer status;

    @ApiModelProperty(value = "是否作废 0否 1是", example = "0")
    private Integer isdeleted;
}
