package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 添加组织或人员成功的响应参数
 */
@Data
public class OrgOrUserAddSuccessResponse {
    /**
     * Holds both the organization id and the person id, per its comment.
     */
    private String clientId;//组织id + 人员id
    private String orgIndexCode;//组织编号
    private String personId;//人员id
}
