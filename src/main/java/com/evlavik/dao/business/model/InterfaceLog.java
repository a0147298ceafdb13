package com.evlavik.dao.business.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 接口调用日志
 */
@Data
@ApiModel("接口调用日志")
@TableName("`interface_log`")
public class InterfaceLog {

    @TableId(type = IdType.AUTO)
    @ApiModelProperty(value = "主键", example = "1")
    @ExcelColumn(name = "主键")
    private Integer id;

    @ApiModelProperty(value = "创建人编码", example = "1")
    @ExcelColumn(name = "创建人编码")
    private Integer creator;

    @ApiModelProperty(value = "创建时间")
    @ExcelColumn(name = "创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

    @ApiModelProperty(value = "更新人编码", example = "1")
    @ExcelColumn(name = "更新人编码")
    private Integer editor;

    @ApiModelProperty(value = "更新时间")
    @ExcelColumn(name = "更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date editDate;

    @ApiModelProperty(value = "是否删除0否 1是", example = "0")
    @ExcelColumn(name = "是否删除0否 1是")
    private Integer isdeleted;

    @ApiModelProperty(value = "备注")
    @ExcelColumn(name = "备注")
    private String remark;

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

    @ApiModelProperty(value = "是否成功 0成功 1失败", example = "0")
    @ExcelColumn(name = "是否成功")
    private Integer success;

    @ApiModelProperty(value = "平台 0门禁平台 1ERP", example = "0")
    @ExcelColumn(name = "平台")
    private Integer plat;

    @ApiModelProperty(value = "对象类型", example = "0")
    @ExcelColumn(name = "对象类型")
    private Integer objType;

    @ApiModelProperty(value = "对象编码")
    @ExcelColumn(name = "对象编码")
    private String objId;
}
