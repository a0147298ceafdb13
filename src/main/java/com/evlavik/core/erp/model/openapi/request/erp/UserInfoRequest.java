/*
 * Identity, contact and image data for one person accompanying a visitor, used as the element type
 * of ApproveAddRequest.withUserList; images are carried as strings.
 */
package com.evlavik.core.erp.model.openapi.request.erp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 随访人员信息
 */
@ApiModel(value = "随访人员信息")
@Data
public class UserInfoRequest {

    @ApiModelProperty(value = "姓名")
    private String name;

    @ApiModelProperty(value = "身份证号")
    private String idNo;

    @ApiModelProperty(value = "性别", example = "1")
    private Integer sex;

    @ApiModelProperty(value = "手机号")
    private String phone;

    @ApiModelProperty(value = "人脸照片")
    private String faceImg;

    @ApiModelProperty(value = "健康码照片")
    private String healthImg;
}
