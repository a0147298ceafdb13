/*
 * Wraps a visitor event push: send time, ability, uid and client arrays, and event entries.
 */
package com.evlavik.core.haikang.model.param.request.event.visit;

import lombok.Data;

import java.util.List;

@Data
public class EventVisitParamRequest {
    private String sendTime;
    private String ability;
    private String[] uids;
    private String[] clients;
    private List<EventVisitInfoRequest> events;

}
