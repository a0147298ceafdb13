/*
 * Request to move one organization in the sort order: direction top moves it up, and any other
 * value moves it down.
 */
package com.evlavik.dao.admin.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 组织排序参数
 */
@Data
@ApiModel("组织排序参数")
public class UpdateCompanySortDTO {
    @ApiModelProperty(value = "组织编码", example = "1")
    private Integer id;
    @ApiModelProperty(value = "移动方向 top上移 其他下移")
    private String direction;
}
