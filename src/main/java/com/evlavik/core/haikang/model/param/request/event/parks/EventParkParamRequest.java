package com.evlavik.core.haikang.model.param.request.event.parks;

import lombok.Data;

import java.util.List;

@Data
public class EventParkParamRequest {
    private String sendTime;
    private String ability;
    private List<EventParkInfoRequest> events;
    /**
     * Nested static class, so it can be built without an outer instance.
     */
    @Data
    public static class EventParkRlsRequest {
        private Integer releaseAuth;
        private Integer releaseReason;
        private Integer releaseResult;
        private Integer releaseResultEx;
        private Integer releaseWay;
    }
}
