/*
 * Pairs an appointment record id with its list of per-visitor appointment entries.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

import java.util.List;

@Data
public class VisitAppointmentResponse {
    private String appointRecordId;

    private List<VisitAppointmentMDJResponse> appointmentInfoList;
}
