/*
 * One door device as a visitor-side id and name; RoleListResponse nests a list of these per access
 * group.
 */
package com.evlavik.core.erp.model.openapi.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel("门禁设备返回信息")
@Data
public class DeviceListResponse {

    @ApiModelProperty(value = "门禁唯一标识（访客端ID）", example = "1")
    private Integer id;

    @ApiModelProperty(value = "门禁名称")
    private String name;
}
