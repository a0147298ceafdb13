/*
 * Result of a batch add of organizations or people, holding only the successful entries.
 */
package com.evlavik.core.haikang.model.param.respose;

import java.util.List;

import lombok.Data;

/**
 * 批量添加组织或人员的响应参数
 */
@Data
public class OrgOrUserAddResponse {
    private List<OrgOrUserAddSuccessResponse> successes;//成功列表
}
