/*
 * One parking lot as its visitor-side id and name, the result row for ParkListRequest queries.
 */
package com.evlavik.core.erp.model.openapi.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("停车场返回信息")
@Data
public class ParkListResponse {

    @ApiModelProperty(value = "停车场唯一标识（访客端ID）", example = "1")
    private Integer id;

    @ApiModelProperty(value = "停车场名称")
    private String name;
}
