/*
 * Carries the face identifier returned when a person is added.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 添加人员的响应参数
 */
@Data
public class UserAddResponse {
    private String faceId;//人脸编号
}
