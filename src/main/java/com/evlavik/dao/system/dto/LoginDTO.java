/*
 * Request body for username and password login. It has no table mapping and no validation
 * annotations, so any checks happen where it is used.
 */
package com.evlavik.dao.system.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 账号密码登录参数
 */
@Data
@ApiModel("账号密码登录参数")
public class LoginDTO {

    @ApiModelProperty(value = "登录账号")
    private String username;

    @ApiModelProperty(value = "密码")
    private String password;
}
