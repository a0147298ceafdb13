/*
 * One person as returned by the ERP; fields are copied to the person entity by matching names, so
 * renaming a field here silently drops it from that copy.
 */
package com.evlavik.core.erp.model.openapi.response.erp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * ERP人员信息（同名属性复制到人员信息）
 */
@ApiModel("ERP人员信息")
@Data
public class ErpUserListResponse {

    @ApiModelProperty(value = "人员唯一标识（ERP端ID）")
    private String id;

    @ApiModelProperty(value = "姓名")
    private String name;

    @ApiModelProperty(value = "身份证号")
    private String idNo;

    @ApiModelProperty(value = "性别", example = "1")
    private Integer sex;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "工号")
    private String code;

    @ApiModelProperty(value = "所属组织唯一标识（ERP端ID）")
    private String orgId;

    /**
     * roleIds are visitor-side ids even though every other id here is ERP-side.
     */
    @ApiModelProperty(value = "授权门禁组唯一标识集合（访客端ID）")
    private Integer[] roleIds;

    /**
     * Enabled status and void flag are independent, as in ErpOrgListResponse.
     */
    @ApiModelProperty(value = "状态 0禁用 1启用", example = "1")
    private Integer status;

    @ApiModelProperty(value = "是否作废 0否 1是", example = "0")
    private Integer isdeleted;
}
