/*
 * Extends a user record with its roles, positions, department and the users who created and last
 * updated it, for list responses. Lombok's @Data generates the accessors, and the added fields
 * stay null until the code that builds the view sets them.
 */
package com.evlavik.dao.system.vo;

import com.evlavik.dao.system.model.SystemDepartment;
import com.evlavik.dao.system.model.SystemPosition;
import com.evlavik.dao.system.model.SystemRole;
import com.evlavik.dao.system.model.SystemUser;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 系统用户列表视图对象
 */
@ApiModel("系统用户列表视图对象")
@Data
public class SystemUserListVO extends SystemUser {
    @ApiModelProperty("角色")
    private List<SystemRole> roles;
    @ApiModelProperty("岗位信息")
    private List<SystemPosition> positions;
    /**
     * Holds a single department object, while roles and positions are lists, so each user in this
     * view has at most one department.
     */
    @ApiModelProperty("部门信息")
    private SystemDepartment department;
    @ApiModelProperty("创建人信息")
    private SystemUser createUserInfo;
    @ApiModelProperty("更新人信息")
    private SystemUser updateUserInfo;
}
