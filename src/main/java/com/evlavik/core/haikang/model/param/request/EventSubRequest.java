package com.evlavik.core.haikang.model.param.request;

import lombok.Data;

/**
 * @description:订阅事件入参
 */
@Data
public class EventSubRequest {
    /*订阅序列名称*/
    private String name;
    /*订阅信令列表*/
    private Integer[] eventTypes;
    /*订阅推送地址*/
    private String eventDest;
    /*订阅类型*/
    private Integer[] subType;
    /*订阅事件等级*/
    private Integer[] eventLvl;
}
