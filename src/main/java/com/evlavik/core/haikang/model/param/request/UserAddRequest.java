package com.evlavik.core.haikang.model.param.request;

import java.util.List;

import lombok.Data;

/**
 * 海康人员新增、修改入参
 */
@Data
public class UserAddRequest {
    private String personId;//人员编号
    private String personName;//人员名称
    /**
     * gender and certificateType are Strings here, while the ERP-side sex and idType are Integers.
     */
    private String gender;//性别
    private String orgIndexCode;//所属组织编号
    private String certificateType;//证件类型
    private String certificateNo;//证件号码
    private String jobNo;//工号
    private List<UserAddFaceRequest> faces;//人脸信息
}
