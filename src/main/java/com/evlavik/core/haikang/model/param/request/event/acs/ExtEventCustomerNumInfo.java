/*
 * Carries per-channel people-count figures (entries, exits and a total) that Jackson maps to and
 * from capitalized JSON keys such as "EntryTimes".
 */
package com.evlavik.core.haikang.model.param.request.event.acs;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString that Jackson and callers use.
 */
@Data
public class ExtEventCustomerNumInfo<T> {

    /** 访问通道 */
    @JsonProperty("AccessChannel")
    private Integer accessChannel;

    /** 进入次数 */
    @JsonProperty("EntryTimes")
    private Integer entryTimes;

    /** 离开次数 */
    @JsonProperty("ExitTimes")
    private Integer exitTimes;

    /** 总计次数 */
    @JsonProperty("TotalTimes")
    private Integer totalTimes;

}
