/*
 * Maps one operation log row: who acted (userId and username), the request URI and parameters, an
 * exception level, and when it happened. QuerySystemTraceLogDTO filters on username,
 * exceptionLevel and operaTime.
 */
package com.evlavik.dao.system.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 系统操作日志
 */
@Data
@ApiModel("系统操作日志")
@TableName("`system_trace_log`")
public class SystemTraceLog {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键", example = "1")
    private Integer id;

    @ApiModelProperty(value = "操作人ID", example = "1")
    private Integer userId;

    @ApiModelProperty(value = "操作人账号")
    private String username;

    @ApiModelProperty(value = "请求地址")
    private String requestUri;

    @ApiModelProperty(value = "请求参数")
    private String requestParams;

    /**
     * A Byte rather than an Integer, so any level value must fit within -128..127.
     */
    @ApiModelProperty(value = "异常等级（ExceptionLevel）", example = "0")
    private Byte exceptionLevel;

    /**
     * Has no JsonFormat, unlike the business models, so JSON output uses the mapper's default date
     * format.
     */
    @ApiModelProperty(value = "操作时间")
    private Date operaTime;
}
