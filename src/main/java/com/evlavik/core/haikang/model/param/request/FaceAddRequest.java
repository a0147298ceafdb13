package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 添加人脸信息入参
 *
 */
@Data
public class FaceAddRequest {
    /* 人员编号 */
    private String personId;
    /* 人脸数据 */
    private String faceData;
}
