/*
 * Input for creating one labor worker: organization, name, sex, phone, ID number, face photo,
 * health-code image and parent id. Every field is a wrapper or String type, so any of them may
 * arrive as null.
 */
package com.evlavik.dao.admin.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 劳务人员新增参数
 */
@Data
@ApiModel("劳务人员新增参数")
public class LaborMemberDTO {
    @ApiModelProperty(value = "所属组织编码", example = "1")
    private Integer companyId;
    @ApiModelProperty(value = "姓名")
    private String name;
    @ApiModelProperty(value = "性别 1男 2女", example = "1")
    private Integer sex;
    @ApiModelProperty(value = "手机号")
    private String phone;
    @ApiModelProperty(value = "身份证号")
    private String idcardNo;
    @ApiModelProperty(value = "人脸照片")
    private String faceImg;
    @ApiModelProperty(value = "健康码")
    private String imgurl;
    @ApiModelProperty(value = "上级编码", example = "1")
    private Integer parentId;
}
