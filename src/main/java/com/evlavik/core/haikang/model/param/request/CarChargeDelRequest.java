package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * @Description: 删除车辆计费的入参
 */
@Data
public class CarChargeDelRequest {
    /*停车场编号*/
    private String parkSyscode;
    /*车牌号*/
    private String plateNo;
}
