package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 编辑人员人脸信息的入参
 *
 */
@Data
public class FaceEditRequest {
    /* 人脸编号 */
    private String faceId;
    /* 人脸图片数据 */
    private String faceData;
}
