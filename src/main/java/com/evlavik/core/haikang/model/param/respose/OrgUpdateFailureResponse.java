/*
 * Describes one failed organization change by its organization code and error code.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 删除组织失败的响应参数
 */
@Data
public class OrgUpdateFailureResponse {
    private String orgIndexCode;//组织编号
    private String code;//错误码
}
