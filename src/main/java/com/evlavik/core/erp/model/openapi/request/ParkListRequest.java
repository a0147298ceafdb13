/*
 * Optional filters for listing parking lots: a visitor-side id or part of the name.
 */
package com.evlavik.core.erp.model.openapi.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 停车场查询请求信息
 */
@ApiModel(value = "停车场查询请求信息")
@Data
public class ParkListRequest {

    @ApiModelProperty(value = "停车场唯一标识（访客端ID）", example = "1")
    private Integer id;

    @ApiModelProperty(value = "停车场名称，支持模糊查询")
    private String name;
}
