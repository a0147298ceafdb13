/*
 * Identifies the person whose deletion failed, by person identifier.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 删除人员失败的响应参数
 */
@Data
public class UserDelResponse {
    private String personId;//人员编号
}
