/*
 * Page number and size for a privilege group list query.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 查询访客权限组入参
 */
@Data
public class PrivilegeGroupRequest {
    private Integer pageNo;//页码
    private Integer pageSize;//页大小
}
