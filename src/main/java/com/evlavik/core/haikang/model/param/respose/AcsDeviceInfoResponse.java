package com.evlavik.core.haikang.model.param.respose;

import lombok.Data;

/**
 * 门禁设备信息
 */
@Data
public class AcsDeviceInfoResponse {
    private String indexCode;//设备编号
    private String resourceType;//资源类型
    private String name;//设备名称
    private String devTypeCode;//设备类型编码
    private String devTypeDesc;//设备型号
    private String manufacturer;//厂商
    private String ip;//IP
    /**
     * Port and both times are kept as the received strings; nothing here parses them.
     */
    private String port;//端口
    private String devSerialNum;//设备序列号
    private String createTime;//创建时间
    private String updateTime;//更新时间
}
