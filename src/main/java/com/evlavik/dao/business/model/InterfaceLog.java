/*
 * Maps the interface_log table, one row per external API call made or received. Each row records
 * the direction, interface name, URL, request and response text, outcome, platform, and the
 * affected object's type and id.
 */
package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 接口调用日志
 */
@Data
@ApiModel("接口调用日志")
@TableName("`interface_log`")
public class InterfaceLog extends BaseModel {

    @ApiModelProperty(value = "类型 0调用 1被调用", example = "0")
    @ExcelColumn(name = "类型")
    private Integer type;

    @ApiModelProperty(value = "接口名称")
    @ExcelColumn(name = "接口名称")
    private String name;

    @ApiModelProperty(value = "接口地址")
    @ExcelColumn(name = "接口地址")
    private String url;

    @ApiModelProperty(value = "请求参数")
    @ExcelColumn(name = "请求参数")
    private String request;

    @ApiModelProperty(value = "响应结果")
    @ExcelColumn(name = "响应结果")
    private String repose;

    /**
     * 0 means success and 1 means failure, the opposite of a boolean-style flag.
     */
    @ApiModelProperty(value = "是否成功 0成功 1失败", example = "0")
    @ExcelColumn(name = "是否成功")
    private Integer success;

    @ApiModelProperty(value = "平台 0门禁平台 1ERP", example = "0")
    @ExcelColumn(name = "平台")
    private Integer plat;

    @ApiModelProperty(value = "对象类型", example = "0")
    @ExcelColumn(name = "对象类型")
    private Integer objType;

    /**
     * A String, unlike the Integer ids elsewhere, so it can hold non-numeric identifiers.
     */
    @ApiModelProperty(value = "对象编码")
    @ExcelColumn(name = "对象编码")
    private String objId;
}
