package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 新增下载任务入参
 */
@Data
public class TaskAdditionRequest {
    /**
     * Only the values 1 and 4 are documented; nothing here rejects other values.
     */
    private Integer taskType;//任务类型 1卡片 4人脸
}
