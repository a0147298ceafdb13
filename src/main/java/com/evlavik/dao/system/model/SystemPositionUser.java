/*
 * Maps one row of the join table linking a position to a user, in the same way that
 * SystemDepartmentUser links departments; one row stands for each pairing.
 */
package com.evlavik.dao.system.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 岗位用户关联
 */
@Data
@ApiModel("岗位用户关联")
@TableName("`system_position_user`")
public class SystemPositionUser {

    /**
     * With AUTO, the database generates the key on insert and MyBatis-Plus writes it back into id
     * after the insert.
     */
    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键", example = "1")
    private Integer id;

    @ApiModelProperty(value = "岗位ID", example = "1")
    private Integer positionId;

    @ApiModelProperty(value = "用户ID", example = "1")
    private Integer userId;
}
