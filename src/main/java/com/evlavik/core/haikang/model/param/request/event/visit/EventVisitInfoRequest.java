/*
 * Holds one visitor event entry: its identifier, source fields, numeric type, status, timeout,
 * when it happened, and its data object.
 */
package com.evlavik.core.haikang.model.param.request.event.visit;

import lombok.Data;

@Data
public class EventVisitInfoRequest {
    private String eventId;
    private String srcIndex;
    private String srcType;
    private Integer eventType;

    private String srcName;

    private Integer status;

    private Integer timeout;

    private String happenTime;

    private String srcParentIndex;

    private EventVisitDataRequest data;

}
