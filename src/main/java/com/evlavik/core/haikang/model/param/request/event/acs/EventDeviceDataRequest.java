/*
 * Holds one access-control event's device data as a Jackson-bound bean, mapping the payload's
 * capitalized keys onto camelCase fields; Lombok generates the accessors, equals, hashCode and
 * toString, and every field stays null until it is set or bound.
 */
package com.evlavik.core.haikang.model.param.request.event.acs;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class EventDeviceDataRequest {

    @JsonProperty("ExtEventIdentityCardInfo")
    private ExtEventIdentityCardInfo extEventIdentityCardInfo;

    @JsonProperty("ExtEventCustomerNumInfo")
    private ExtEventCustomerNumInfo extEventCustomerNumInfo;

    @JsonProperty("ExtAccessChannel")
    private Integer extAccessChannel;

    @JsonProperty("ExtEventAlarmInID")
    private Integer extEventAlarmInID;

    @JsonProperty("ExtEventAlarmOutID")
    private Integer extEventAlarmOutID;

    /**
     * Card and person numbers are Strings, so text sent as a string, leading zeros included, is
     * kept unchanged.
     */
    @JsonProperty("ExtEventCardNo")
    private String extEventCardNo;

    @JsonProperty("ExtEventCaseID")
    private Integer extEventCaseID;

    @JsonProperty("ExtEventCode")
    private Integer extEventCode;

    @JsonProperty("ExtEventDoorID")
    private Integer extEventDoorID;

    @JsonProperty("ExtEventIDCardPictureURL")
    private String extEventIDCardPictureURL;

    @JsonProperty("ExtEventInOut")
    private Integer extEventInOut;

    @JsonProperty("ExtEventLocalControllerID")
    private Integer extEventLocalControllerID;

    @JsonProperty("ExtEventMainDevID")
    private Integer extEventMainDevID;

    @JsonProperty("ExtEventPersonNo")
    private String extEventPersonNo;

    @JsonProperty("ExtEventPictureURL")
    private String extEventPictureURL;

    @JsonProperty("ExtEventReaderID")
    private Integer extEventReaderID;

    @JsonProperty("ExtEventReaderKind")
    private Integer extEventReaderKind;

    @JsonProperty("ExtEventReportChannel")
    private Integer extEventReportChannel;

    @JsonProperty("ExtEventRoleID")
    private Integer extEventRoleID;

    @JsonProperty("ExtEventSubDevID")
    private Integer extEventSubDevID;

    @JsonProperty("ExtEventSwipNum")
    private Integer extEventSwipNum;

    @JsonProperty("ExtEventType")
    private Integer extEventType;

    /**
     * Unlike the other numeric IDs this one is a Long, so verify IDs beyond the int range bind
     * without overflow.
     */
    @JsonProperty("ExtEventVerifyID")
    private Long extEventVerifyID;

    @JsonProperty("ExtEventWhiteListNo")
    private Integer extEventWhiteListNo;

    /**
     * Receive time stays the raw payload string; no date parsing or time zone handling happens
     * here.
     */
    @JsonProperty("ExtReceiveTime")
    private String extReceiveTime;

    @JsonProperty("Seq")
    private Integer seq;

    @JsonProperty("UserType")
    private Integer userType;

    private String svrIndexCode;
}
