/*
 * Holds a visitor-event subscription callback: a method name plus its event parameters.
 */
package com.evlavik.core.haikang.model.param.request.event.visit;

import lombok.Data;

/**
 * 海康威视 访客事件订阅回调Request类
 */
@Data
public class EventVisitRequest {
    private String method;//方法名
    private EventVisitParamRequest params;//事件参数
}
