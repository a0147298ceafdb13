/*
 * Holds one visitor's appointment details as plain string fields, with Lombok @Data generating
 * getters, setters, equals, hashCode and toString.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

@Data
public class VisitAppointmentMDJResponse {

    private String visitorName;
    private String appointRecordId;
    private String receptionistId;
    private String receptionistName;
    private String verificationCode;
    private String QRCode;
    private String orderId;
    private String picUri;
    private String svrIndexCode;
}
