/*
 * One page of access-control devices: the total count and the returned entries.
 */
package com.evlavik.core.haikang.model.param.respose;

import java.util.List;

import lombok.Data;

/**
 * 门禁设备分页列表
 */
@Data
public class AcsDeviceListResponse {
    private Integer total;//总数
    private List<AcsDeviceInfoResponse> list;//数据列表
}
