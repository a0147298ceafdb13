/*
 * Response item pairing an access-control role code with its name.
 */
package com.evlavik.dao.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 门禁角色
 */
@Data
@ApiModel("门禁角色")
public class DeviceRoleVO {
    @ApiModelProperty(value = "角色编码", example = "1")
    private Integer id;
    @ApiModelProperty(value = "角色名称")
    private String name;
}
