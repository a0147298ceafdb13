package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * @description: 查询离线车道
 */
@Data
public class EntranceListRequest {
    /*停车场编号列表*/
    private String parkIndexCodes;
}
