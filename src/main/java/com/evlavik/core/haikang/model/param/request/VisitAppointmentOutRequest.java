package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 访客签离入参
 */
@Data
public class VisitAppointmentOutRequest {
    /* 预约记录编号 */
    private String appointRecordId;
}
