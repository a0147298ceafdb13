/*
 * Describes an organization to create or change, keyed by its ERP-side id; parentId links it to
 * another organization in that same ERP-side id space.
 */
package com.evlavik.core.erp.model.openapi.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 组织新增/修改请求信息
 */
@ApiModel(value = "组织新增/修改请求信息")
@Data
public class OrgUpdateRequest {

    @ApiModelProperty(value = "组织唯一标识（ERP端ID）", required = true)
    private String id;

    @ApiModelProperty(value = "组织名称", required = true)
    private String name;

    @ApiModelProperty(value = "上级组织唯一标识（ERP端ID）")
    private String parentId;

    @ApiModelProperty(value = "联系人")
    private String linkName;

    @ApiModelProperty(value = "联系电话")
    private String linkPhone;
}
