/*
 * Describes a person to create or change. The person and organization are named by ERP-side ids
 * while roleIds use visitor-side ids, so the two id spaces must not be mixed.
 */
package com.evlavik.core.erp.model.openapi.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 人员新增/修改请求信息
 */
@ApiModel(value = "人员新增/修改请求信息")
@Data
public class UserUpdateRequest {

    @ApiModelProperty(value = "人员唯一标识（ERP端ID）", required = true)
    private String id;

    @ApiModelProperty(value = "姓名", required = true)
    private String name;

    @ApiModelProperty(value = "证件号", required = true)
    private String idNo;

    @ApiModelProperty(value = "证件类型", required = true, example = "0")
    private Integer idType;

    @ApiModelProperty(value = "性别", required = true, example = "1")
    private Integer sex;

    @ApiModelProperty(value = "所属组织唯一标识（ERP端ID）", required = true)
    private String orgId;

    @ApiModelProperty(value = "工号")
    private String code;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "授权门禁组唯一标识集合（访客端ID）")
    private Integer[] roleIds;

    /**
     * Unlike the string times elsewhere in these requests, the validity bounds are Date objects,
     * so how they are read depends on the JSON mapper's date settings.
     */
    @ApiModelProperty(value = "授权有效期（开始时间），为空时默认长期有效，如2023-11-24 11:39:23")
    private Date validStartTime;

    @ApiModelProperty(value = "授权有效期（截止时间），为空时默认长期有效，如2023-11-24 11:39:23")
    private Date validEndTime;

    @ApiModelProperty(value = "卡号集合")
    private List<String> cardList;
}
