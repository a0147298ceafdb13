package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 组织列表信息
 */
@Data
public class OrgListResponse {
    /**
     * Fields stay null when the response omits them; nothing here sets defaults.
     */
    private String orgIndexCode;//组织Id
    private String orgNo;//组织编号
    private String orgName;//组织名称
    private String orgPath;//组织路径
    private String parentOrgIndexCode;//父组织编号
    private String parentOrgName;//父组织名称
    private String updateTime;//更新时间
}
