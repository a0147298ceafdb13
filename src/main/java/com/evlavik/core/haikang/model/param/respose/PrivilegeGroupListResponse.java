/*
 * One page of visitor privilege groups: the total count and the returned group entries.
 */
package com.evlavik.core.haikang.model.param.respose;

import java.util.List;

import lombok.Data;

/**
 * 访客权限组分页列表
 */
@Data
public class PrivilegeGroupListResponse {
    private Integer total;//总数
    private List<PrivilegeGroupInfoResponse> list;//数据列表
}
