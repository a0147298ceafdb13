/*
 * Export row for people staying on site, holding a subset of Retention with the integer type
 * replaced by text in typeName. eventDate serializes with the full date-time pattern, for example
 * "2023-01-05 14:30:00".
 */
package com.evlavik.dao.system.vo;

import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 滞留人员导出
 */
@Data
@ApiModel("滞留人员导出")
public class RetentionVo {
    @ApiModelProperty(value = "姓名")
    @ExcelColumn(name = "姓名")
    private String name;
    /**
     * Filled from Retention.type's 0/1/2 code by whatever builds this row; this class does no
     * mapping itself.
     */
    @ApiModelProperty(value = "人员类型")
    @ExcelColumn(name = "人员类型")
    private String typeName;
    @ApiModelProperty(value = "手机号")
    @ExcelColumn(name = "手机号")
    private String phone;
    @ApiModelProperty(value = "证件号")
    @ExcelColumn(name = "证件号")
    private String idcardNo;
    @ApiModelProperty(value = "组织名称")
    @ExcelColumn(name = "组织名称")
    private String companyName;
    @ApiModelProperty(value = "最近出入设备")
    @ExcelColumn(name = "最近出入设备")
    private String deviceName;
    @ApiModelProperty(value = "最近出入时间")
    @ExcelColumn(name = "最近出入时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date eventDate;
}
