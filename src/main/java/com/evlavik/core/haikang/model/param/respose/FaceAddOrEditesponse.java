/*
 * Carries the face identifier returned after a face is added or edited.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 添加或修改人脸的响应参数
 */
@Data
public class FaceAddOrEditesponse {
    private String faceId;//人脸编号
}
