package com.evlavik.dao.system.vo;

import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 视图入参VO对象 设备事件（通行记录）视图对象
 */
@ApiModel(value ="门禁出入事件")
@Data
public class DeviceEventVo {


    /**
     * 人员类型
     */
    @ApiModelProperty(value = "人员类型")
    @ExcelColumn(name = "人员类型")
    private String personTypeName;

    /**
     * 人员名称
     */
    @ApiModelProperty(value = "人员名称")
    @ExcelColumn(name = "姓名")
    private String personName;

    /**
     * 手机号
     */
    @ApiModelProperty(value = "手机号")
    @ExcelColumn(name = "手机号")
    private String personPhone;

    /**
     * 身份证号码
     */
    @ApiModelProperty(value = "身份证号码")
    @ExcelColumn(name = "身份证号码")
    private String personIdcardDecode;

    /**
     * 公司/组织
     */
    @ApiModelProperty(value = "公司/组织")
    @ExcelColumn(name = "公司/组织")
    private String personCompanyName;


    /**
     * 设备名称
     */
    @ApiModelProperty(value = "门禁名称")
    @ExcelColumn(name = "门禁名称")
    private String devName;
    /**
     * 事件源名称
     */
    @ApiModelProperty(value = "门禁点名称")
    @ExcelColumn(name = "门禁点名称")
    private String srcName;
    /**
     * 事件类型
     */
    @ApiModelProperty(value = "事件类型名称")
    @ExcelColumn(name = "事件类型")
    private String eventTypeName;

    /**
     * 进出方向 1-进 0-出 -1:未知
     * 要求：进门读卡器拨码设置为1，出门读卡器拨码设置为2
     */
    @ApiModelProperty(value = "进出方向 1-进 0-出 -1:未知 要求：进门读卡器拨码设置为1，出门读卡器拨码设置为2")
    @ExcelColumn(name = "出入类型")
    private String extEventInOutName;
    /**
     * 事件发生时间（设备时间
     */
    @ApiModelProperty(value = "事件发生时间（设备时间")
    @ExcelColumn(name = "事件时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private String happenTime;

}
