package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * @description: 获取设备图片入参
 */
@Data
public class DevicePictureRequest {
    /*所属服务器编号*/
    private String svrIndexCode;
    /*小图url地址*/
    private String picUri;
}
