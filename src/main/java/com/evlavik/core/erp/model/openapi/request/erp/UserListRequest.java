/*
 * Optional validity window for people pulled from the ERP list; both bounds are Date objects and
 * either may be left null.
 */
package com.evlavik.core.erp.model.openapi.request.erp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 查询ERP人员列表请求参数（分页由PageWrap携带）
 */
@ApiModel(value = "ERP人员列表查询请求信息")
@Data
public class UserListRequest {

    @ApiModelProperty(value = "同步人员授权有效期（开始时间），为空时默认长期有效")
    private Date startTime;

    @ApiModelProperty(value = "同步人员授权有效期（截止时间），为空时默认长期有效")
    private Date endTime;
}
