package com.evlavik.core.haikang.model.param.request.event.acs;

import lombok.Data;

/**
 * 海康威视 门禁事件信息Request类
 *
 */
@Data
public class EventAcsInfoRequest {

    /** 事件id */
    private String eventId;
    /** 事件源编号 */
    private String srcIndex;
    /** 事件源类型 */
    private String srcType;
    /** 下发事件: 事件类型标识 */
    private Integer eventType;
    /** 事件源名称 */
    private String srcName;
    /** 事件目标状态 */
    private Integer status;
    /** 超时时间 */
    private Integer timeout;
    /** 事件发生时间 */
    private String happenTime;
    /** 事件源父节点编号 */
    private String srcParentIndex;
    /** 数据 */
    private EventDeviceDataRequest data;

}
