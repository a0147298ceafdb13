/*
 * Request body that fetches a face picture by its small-image address and server code.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 获取人脸图片的入参
 *
 */
@Data
public class FacePictureRequest {
    /* 人脸小图地址 */
    private String picUri;
    private String serverIndexCode;

}
