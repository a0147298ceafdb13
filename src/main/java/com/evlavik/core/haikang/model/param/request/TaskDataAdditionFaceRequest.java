package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 任务数据下发人脸信息类
 */
@Data
public class TaskDataAdditionFaceRequest {
}
