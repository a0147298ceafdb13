package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 海康威视 访客人脸图片请求参数
 *
 */
@Data
public class VisitPictureRequest {

    // 服务代号
    private String svrIndexCode;

    // 图片文件地址
    private String picUri;

}
