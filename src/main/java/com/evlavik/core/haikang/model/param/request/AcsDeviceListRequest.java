/*
 * Page number and size for a device list query.
 */
package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * 查询门禁设备列表入参
 */
@Data
public class AcsDeviceListRequest {
    private Integer pageNo;//页码
    private Integer pageSize;//页大小
}
