package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 门禁点信息
 */
@Data
public class DoorsInfoResponse {
    private String indexCode;//门禁点编号
    private String resourceType;//资源类型
    private String name;//门禁点名称
    private String doorSerial;//门序号
    /**
     * Matches the indexCode of the owning AcsDeviceInfoResponse.
     */
    private String parentIndexCode;//所属设备编号
    private String channelNo;//通道号
    private String createTime;//创建时间
    private String updateTime;//更新时间
}
