package com.evlavik.core.haikang.model.param.request.event.acs;

import java.util.List;

import lombok.Data;

/**
 * 海康威视 门禁参数Request类
 *
 */
@Data
public class EventAcsParamRequest {

    /** 发送时间 */
    private String sendTime;
    /** 事件能力 */
    private String ability;
    /** 事件: 事件参数 */
    private List<EventAcsInfoRequest> events;

}
