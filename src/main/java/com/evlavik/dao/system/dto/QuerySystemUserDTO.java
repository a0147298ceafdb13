/*
 * Filter parameters for searching SystemUser rows, with fuzzy matching on username and realname.
 */
package com.evlavik.dao.system.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询系统用户参数
 */
@Data
@ApiModel("查询系统用户参数")
public class QuerySystemUserDTO {

    @ApiModelProperty(value = "登录账号（模糊）")
    private String username;

    @ApiModelProperty(value = "姓名（模糊）")
    private String realname;
}
