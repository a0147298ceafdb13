package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 任务数据下发卡片信息类
 */
@Data
public class TaskDataAdditionCardRequest {
}
