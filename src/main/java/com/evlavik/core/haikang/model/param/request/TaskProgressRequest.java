/*
 * Carries only the task id, so one object serves both task calls.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 下载任务编号入参（启动、进度查询）
 */
@Data
public class TaskProgressRequest {
    private String taskId;//任务编号
}
