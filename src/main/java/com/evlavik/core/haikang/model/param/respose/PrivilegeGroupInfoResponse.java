/*
 * Carries one permission group's ID, name, remark and default-group flag.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 权限组信息
 */
@Data
public class PrivilegeGroupInfoResponse {
    private String privilegeGroupId;//权限组ID
    private String privilegeGroupName;//权限组名
    private String remark;//备注
    /**
     * Boxed Integer, so the flag can be null.
     */
    private Integer isDefault;//是否默认分组


}
