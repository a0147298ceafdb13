/*
 * Describes one spreadsheet row per person: a name followed by twelve monthly BigDecimal values.
 * Each field is mapped to a column through @ExcelColumn, and Lombok's @Data supplies the getters
 * and setters.
 */
package com.evlavik.dao.system.vo;

import com.evlavik.core.annotation.excel.ExcelColumn;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class UserStatisticsVo {

    /**
     * The name column takes index 1, and the month columns follow with indexes 2 to 13, so each
     * month's index is its month number plus one; for example, marchCount is month 3 and has index
     * 4.
     */
    @ExcelColumn(name = "姓名", index = 1, width = 10)
    private String realname;

    /**
     * Every month column uses the suffix "H" and width 10. Values are BigDecimal, so fractional
     * amounts are kept exactly, and a month that is never set stays null.
     */
    @ExcelColumn(name = "1月", index = 2, suffix = "H", width = 10)
    private BigDecimal januaryCount;

    @ExcelColumn(name = "2月", index = 3, suffix = "H", width = 10)
    private BigDecimal februaryCount;

    @ExcelColumn(name = "3月", index = 4, suffix = "H", width = 10)
    private BigDecimal marchCount;

    @ExcelColumn(name = "4月", index = 5, suffix = "H", width = 10)
    private BigDecimal aprilCount;

    @ExcelColumn(name = "5月", index = 6, suffix = "H", width = 10)
    private BigDecimal mayCount;

    @ExcelColumn(name = "6月", index = 7, suffix = "H", width = 10)
    private BigDecimal juneCount;

    @ExcelColumn(name = "7月", index = 8, suffix = "H", width = 10)
    private BigDecimal julyCount;

    @ExcelColumn(name = "8月", index = 9, suffix = "H", width = 10)
    private BigDecimal augustCount;

    @ExcelColumn(name = "9月", index = 10, suffix = "H", width = 10)
    private BigDecimal septemberCount;

    @ExcelColumn(name = "10月", index = 11, suffix = "H", width = 10)
    private BigDecimal octoberCount;

    @ExcelColumn(name = "11月", index = 12, suffix = "H", width = 10)
    private BigDecimal novemberCount;

    /**
     * Index 13 is the last column in the row, one more than December's month number of 12.
     */
    @ExcelColumn(name = "12月", index = 13, suffix = "H", width = 10)
    private BigDecimal decemberCount;

}
