/*
 * A plain id and name pair with no TableName, so MyBatis-Plus does not treat it as an entity.
 */
package com.evlavik.dao.system.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 部门
 */
@Data
@ApiModel("部门")
public class SystemDepartment {

    @ApiModelProperty(value = "主键", example = "1")
    private Integer id;

    @ApiModelProperty(value = "名称")
    private String name;
}
