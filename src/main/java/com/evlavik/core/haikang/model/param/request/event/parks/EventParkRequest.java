/*
 * Callback envelope: the method name plus the parking event parameters.
 */
package com.evlavik.core.haikang.model.param.request.event.parks;

import lombok.Data;

/**
 * 海康威视 停车场事件订阅回调Request类
 */
@Data
public class EventParkRequest {
    private String method;//方法名
    private EventParkParamRequest params;//事件参数
}
