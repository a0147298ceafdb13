/*
 * Maps one back-office login account with its stored password hash and salt, an enable flag and a
 * deletion flag. QuerySystemUserDTO filters on username and realname.
 */
package com.evlavik.dao.system.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 系统用户
 */
@Data
@ApiModel("系统用户")
@TableName("`system_user`")
public class SystemUser {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键", example = "1")
    private Integer id;

    @ApiModelProperty(value = "登录账号")
    private String username;

    @ApiModelProperty(value = "姓名")
    private String realname;

    /**
     * Stored as a hash combined with salt, so checking a login means hashing the supplied password
     * with this row's salt and comparing; the two fields must change together.
     */
    @ApiModelProperty(value = "密码（md5(密码+盐)）")
    private String password;

    @ApiModelProperty(value = "密码盐")
    private String salt;

    /**
     * Here 0 means enabled, whereas Member.status uses 0 for normal and adds 2 for frozen or
     * blacklisted.
     */
    @ApiModelProperty(value = "状态 0启用 1禁用", example = "0")
    private Integer status;

    @ApiModelProperty(value = "是否删除")
    private Boolean deleted;
}
