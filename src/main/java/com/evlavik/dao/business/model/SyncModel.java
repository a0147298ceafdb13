/*
 * Shared superclass with no TableName of its own. It adds four parallel groups of identifier,
 * status and last-sync time, for the hk, erp, dd and fs systems, and any entity that extends it,
 * such as Member, gains all twelve as columns. Each group is read and written independently, so a
 * row can be synced to one system and not to another.
 */
package com.evlavik.dao.business.model;

import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 与海康、ERP、钉钉、飞书同步的业务表公共字段
 */
@Data
public class SyncModel extends BaseModel {
    @ApiModelProperty(value = "海康标识")
    @ExcelColumn(name = "海康标识")
    private String hkId;
    /**
     * Only the hk group has a third state, 2 for a failed sync; the erp, dd and fs statuses use
     * just 0 and 1.
     */
    @ApiModelProperty(value = "海康同步状态 0未同步 1已同步 2同步失败", example = "1")
    @ExcelColumn(name = "海康同步状态 0未同步 1已同步 2同步失败")
    private Integer hkStatus;
    /**
     * Each sync date uses the full date-time pattern, for example "2023-01-05 14:30:00", in both
     * JSON output and input.
     */
    @ApiModelProperty(value = "海康最近同步时间")
    @ExcelColumn(name = "海康最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date hkDate;
    @ApiModelProperty(value = "ERP标识")
    @ExcelColumn(name = "ERP标识")
    private String erpId;
    @ApiModelProperty(value = "ERP同步状态 0未同步 1已同步", example = "1")
    @ExcelColumn(name = "ERP同步状态 0未同步 1已同步")
    private Integer erpStatus;
    @ApiModelProperty(value = "ERP最近同步时间")
    @ExcelColumn(name = "ERP最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date erpDate;
    @ApiModelProperty(value = "钉钉标识")
    @ExcelColumn(name = "钉钉标识")
    private String ddId;
    @ApiModelProperty(value = "钉钉同步状态 0未同步 1已同步", example = "1")
    @ExcelColumn(name = "钉钉同步状态 0未同步 1已同步")
    private Integer ddStatus;
    @ApiModelProperty(value = "钉钉最近同步时间")
    @ExcelColumn(name = "钉钉最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date ddDate;
    @ApiModelProperty(value = "飞书标识")
    @ExcelColumn(name = "飞书标识")
    private String fsId;
    @ApiModelProperty(value = "飞书同步状态 0未同步 1已同步", example = "1")
    @ExcelColumn(name = "飞书同步状态 0未同步 1已同步")
    private Integer fsStatus;
    @ApiModelProperty(value = "飞书最近同步时间")
    @ExcelColumn(name = "飞书最近同步时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date fsDate;
}
