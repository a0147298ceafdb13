/*
 * Export row for answer records. The person type arrives as display text in typeName instead of
 * the integer code, and createDate serializes with the full date-time pattern.
 */
package com.evlavik.dao.system.vo;

import com.evlavik.core.annotation.excel.ExcelColumn;
import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * 答题记录导出
 */
@Data
@ApiModel("答题记录导出")
public class ProblemLogVo {
    @ApiModelProperty(value = "姓名")
    @ExcelColumn(name = "姓名")
    private String name;
    /**
     * Holds text such as a type name, so whatever fills it has to map the 0/1/2 code first.
     */
    @ApiModelProperty(value = "人员类型")
    @ExcelColumn(name = "人员类型")
    private String typeName;
    @ApiModelProperty(value = "手机号")
    @ExcelColumn(name = "手机号")
    private String phone;
    @ApiModelProperty(value = "组织名称")
    @ExcelColumn(name = "组织名称")
    private String companyName;
    @ApiModelProperty(value = "答题时间")
    @ExcelColumn(name = "答题时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;
}
