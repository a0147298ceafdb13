/*
 * Holds a parking event push as plain data: a send time, an ability string and a list of event
 * entries, with nested types for one event's data and its release result. Lombok's @Data gives
 * every field a getter and setter, so the outer object, each event's data, its picture URLs and
 * its release result can be filled or read field by field.
 */
package com.evlavik.core.haikang.model.param.request.event.parks;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class EventParkParamRequest {
    private String sendTime;
    private String ability;
    private List<EventParkInfoRequest> events;
    /**
     * Release result reached through an event's rlsResult field; all five values are Integer, so
     * an absent value stays null rather than zero.
     */
    @Data
    public static class EventParkRlsRequest {
        private Integer releaseAuth;
        private Integer releaseReason;
        private Integer releaseResult;
        private Integer releaseResultEx;
        private Integer releaseWay;
    }

    /**
     * 停车场事件数据，图片地址在 picUrl，放行结果在 rlsResult
     */
    @Data
    public static class EventParkDataRequest {
        private String alarmCar;
        private String carAttributeName;
        private String cardNo;
        private Integer eventCmd;
        private String eventIndex;
        private String gateIndex;
        private String gateName;
        private Integer inoutType;
        private String plateNos;
        private Integer mainLogo;
        private String parkIndex;
        private String parkName;
        private Integer plateColor;
        private BigDecimal plateBelieve;
        private Integer plateType;
        private String roadwayIndex;
        private String roadwayName;
        private Integer roadwayType;
        private Integer subLogo;
        private Integer subModel;
        private String timestr;
        private Integer vehicleClass;
        private Integer vehicleColor;
        private Integer vehicleType;
        private String svrIndex;
        private EventParkPicRequest picUrl;
        private EventParkRlsRequest rlsResult;
    }
}
