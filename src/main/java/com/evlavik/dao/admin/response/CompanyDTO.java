/*
 * Recursive tree node for organizations: each node has an id, a name and a list of child nodes of
 * the same type.
 */
package com.evlavik.dao.admin.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.List;
import lombok.Data;

/**
 * 组织树节点
 */
@Data
@ApiModel("组织树节点")
public class CompanyDTO {
    @ApiModelProperty(value = "组织编码", example = "1")
    private Integer id;
    @ApiModelProperty(value = "组织名称")
    private String name;
    @ApiModelProperty(value = "下级组织")
    private List<CompanyDTO> companyDTOList;
}
