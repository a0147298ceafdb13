/*
 * Filter parameters for searching SystemTraceLog rows by username, exception level and an
 * operation time range; a null field adds no condition only if the consuming query skips it.
 */
package com.evlavik.dao.system.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 查询系统操作日志参数
 */
@Data
@ApiModel("查询系统操作日志参数")
public class QuerySystemTraceLogDTO {

    @ApiModelProperty(value = "操作人账号（模糊）")
    private String username;

    /**
     * Byte, matching the type of SystemTraceLog.exceptionLevel so that the two can be compared
     * directly.
     */
    @ApiModelProperty(value = "异常等级", example = "0")
    private Byte exceptionLevel;

    @ApiModelProperty(value = "操作开始时间")
    private Date startTime;

    @ApiModelProperty(value = "操作结束时间")
    private Date endTime;
}
