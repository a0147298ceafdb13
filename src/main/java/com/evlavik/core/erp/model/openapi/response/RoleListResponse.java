/*
 * One access group with its visitor-side id, name and the door devices it contains as
 * DeviceListResponse entries.
 */
package com.evlavik.core.erp.model.openapi.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("门禁组返回信息")
@Data
public class RoleListResponse {

    @ApiModelProperty(value = "门禁组唯一标识（访客端ID）", example = "1")
    private Integer id;

    @ApiModelProperty(value = "门禁组名称")
    private String name;

    @ApiModelProperty(value = "门禁集合")
    private List<DeviceListResponse> deviceList;
}
