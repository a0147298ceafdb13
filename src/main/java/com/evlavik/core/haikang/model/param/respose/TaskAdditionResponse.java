/*
 * Carries the task identifier returned when a download task is created.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 新增下载任务的响应参数
 */
@Data
public class TaskAdditionResponse {
    private String taskId;//任务编号
}
