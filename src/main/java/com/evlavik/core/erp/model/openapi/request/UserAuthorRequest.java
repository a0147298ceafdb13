/*
 * Carries one request to update a person's access-group authorization. Lombok @Data generates the
 * accessors, and the Swagger annotations describe each field for the API docs.
 */
package com.evlavik.core.erp.model.openapi.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 更新授权信息请求参数
 */
@ApiModel(value = "人员门禁组授权更新请求信息")
@Data
public class UserAuthorRequest {

    @ApiModelProperty(value = "人员唯一标识（ERP端ID）",required = true)
    private String userId;

    /**
     * Boxed Integer array, so the whole array or any single element may be null.
     */
    @ApiModelProperty(value = "授权门禁组编码集合门禁组唯一标识（访客端ID）,如果为null，则清空人员授权信息")
    private Integer [] roleIds;

    @ApiModelProperty(value = "授权有效期（开始时间），为空时默认长期有效，如2023-11-24 11:39:23")
    private Date validStartTime;

    @ApiModelProperty(value = "授权有效期（截止时间），为空时默认长期有效，如2023-11-24 11:39:23")
    private Date validEndTime;
}
