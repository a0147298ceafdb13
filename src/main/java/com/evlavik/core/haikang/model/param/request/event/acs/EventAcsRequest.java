/*
 * Callback envelope: the method name plus the access event parameters.
 */
package com.evlavik.core.haikang.model.param.request.event.acs;

import lombok.Data;

/**
 * 海康威视 门禁事件订阅回调Request类
 */
@Data
public class EventAcsRequest {
    private String method;//方法名
    private EventAcsParamRequest params;//事件参数
}
