/*
 * Time-limited parking charge for one plate at one parking lot, with start and end given as
 * strings.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 固定车辆充值（包期）入参
 */
@Data
public class CarChargeAddRequest {
    private String parkSyscode;//停车场编号
    private String plateNo;//车牌号
    private String startTime;//包期开始时间
    private String endTime;//包期结束时间
}
