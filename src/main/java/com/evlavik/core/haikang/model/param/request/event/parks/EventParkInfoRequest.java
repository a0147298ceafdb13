/*
 * One parking event: source, type, status and time as strings, with its payload typed by the
 * nested EventParkParamRequest.EventParkDataRequest class.
 */
package com.evlavik.core.haikang.model.param.request.event.parks;

import lombok.Data;

/**
 * 海康威视 停车场事件信息
 */
@Data
public class EventParkInfoRequest {
    private String eventId;
    private String srcIndex;
    private String srcType;
    private String srcName;
    private Integer eventType;
    private Integer status;
    private Integer timeout;
    private String happenTime;
    private String srcParentIndex;
    private EventParkParamRequest.EventParkDataRequest data;
}
