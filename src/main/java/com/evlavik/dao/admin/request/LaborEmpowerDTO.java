/*
 * Import request for labor staff: an uploaded spreadsheet and the labor company it belongs to.
 * LaborMemberEmpower describes one sheet row, and its name, phone and ID number fields are matched
 * to columns by their ExcelColumn header names.
 */
package com.evlavik.dao.admin.request;

import com.evlavik.core.annotation.excel.ExcelColumn;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.web.multipart.MultipartFile;

/**
 * 劳务人员导入参数
 */
@Data
@ApiModel("劳务人员导入参数")
public class LaborEmpowerDTO {
    @ApiModelProperty(value = "导入文件")
    private MultipartFile file;
    @ApiModelProperty(value = "所属劳务公司编码", example = "1")
    private Integer companyId;

    /**
     * 导入文件的一行
     */
    @Data
    public static class LaborMemberEmpower {
        @ExcelColumn(name = "姓名")
        private String name;
        @ExcelColumn(name = "手机号")
        private String phone;
        @ExcelColumn(name = "身份证号")
        private String idcardNo;
    }
}
