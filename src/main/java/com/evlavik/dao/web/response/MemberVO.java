/*
 * Response item with the id, name and phone of a visited person, a small subset of Member.
 */
package com.evlavik.dao.web.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 被访人信息
 */
@Data
@ApiModel("被访人信息")
public class MemberVO {
    @ApiModelProperty(value = "人员编码", example = "1")
    private Integer id;
    @ApiModelProperty(value = "姓名")
    private String name;
    @ApiModelProperty(value = "手机号")
    private String phone;
}
