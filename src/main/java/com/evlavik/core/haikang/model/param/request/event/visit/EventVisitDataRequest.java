package com.evlavik.core.haikang.model.param.request.event.visit;

import lombok.Data;

/**
 * 海康威视 访客事件数据
 */
@Data
public class EventVisitDataRequest {
}
