package com.evlavik.core.erp.model.openapi.request.erp;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * 查询ERP组织列表请求参数（分页由PageWrap携带）
 */
@ApiModel(value = "ERP组织列表查询请求信息")
@Data
public class OrgListRequest {
}
