/*
 * Carries a role together with its permissions, menus and the users who created and last updated
 * it, as one object for API responses. Lombok's @Data generates the accessors, and each added
 * field stays null until set.
 */
package com.evlavik.dao.system.vo;

import com.evlavik.dao.system.model.SystemMenu;
import com.evlavik.dao.system.model.SystemPermission;
import com.evlavik.dao.system.model.SystemRole;
import com.evlavik.dao.system.model.SystemUser;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 系统角色列表视图对象
 */
@ApiModel("系统角色列表视图对象")
@Data
public class SystemRoleListVO extends SystemRole {
    @ApiModelProperty("角色拥有的权限列表")
    private List<SystemPermission> permissions;
    @ApiModelProperty("角色拥有的菜单列表")
    private List<SystemMenu> menus;
    /**
     * Holds a whole SystemUser record rather than only an identifier, so a response can show the
     * person's details.
     */
    @ApiModelProperty("创建人信息")
    private SystemUser createUserInfo;
    @ApiModelProperty("更新人信息")
    private SystemUser updateUserInfo;
}
