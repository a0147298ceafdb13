/*
 * Maps one row of the join table linking a department to a user. A user placed in two departments
 * has two rows, since no uniqueness constraint appears here.
 */
package com.evlavik.dao.system.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 部门用户关联
 */
@Data
@ApiModel("部门用户关联")
@TableName("`system_department_user`")
public class SystemDepartmentUser {

    /**
     * With AUTO, the database generates the key on insert and MyBatis-Plus writes it back into id;
     * a value set before insert is not used.
     */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键", example = "1")
    private Integer id;

    @ApiModelProperty(value = "部门ID", example = "1")
    private Integer departmentId;

    @ApiModelProperty(value = "用户ID", example = "1")
    private Integer userId;
}
