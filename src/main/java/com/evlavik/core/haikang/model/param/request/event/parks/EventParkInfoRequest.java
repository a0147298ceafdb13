package com.evlavik.core.haikang.model.param.request.event.parks;

import lombok.Data;

/**
 * 海康威视 停车场事件信息
 */
@Data
public class EventParkInfoRequest {
}
