/*
 * A plain id and name pair with no TableName, so MyBatis-Plus does not treat it as an entity.
 */
package com.evlavik.dao.system.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 系统菜单
 */
@Data
@ApiModel("系统菜单")
public class SystemMenu {

    @ApiModelProperty(value = "主键", example = "1")
    private Integer id;

    @ApiModelProperty(value = "名称")
    private String name;
}
