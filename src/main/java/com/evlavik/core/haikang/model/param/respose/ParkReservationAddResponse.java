/*
 * Carries a parking reservation's order number and reservation time as strings.
 */
package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 车场预约时的响应参数
 */
@Data
public class ParkReservationAddResponse {
    private String reserveOrderNo;//预约订单号
    private String reserveTime;//预约时间

}
