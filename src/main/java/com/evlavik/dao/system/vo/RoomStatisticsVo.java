/*
 * Holds one row of meeting-room statistics: a room's identity plus twelve BigDecimal monthly
 * totals, with Lombok's @Data generating accessors, equals, hashCode and toString.
 */
package com.evlavik.dao.system.vo;

import com.evlavik.core.annotation.excel.ExcelColumn;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class RoomStatisticsVo {
    /**
     * roomId and realname have no ExcelColumn annotation, so only roomName and the twelve month
     * fields declare a column index.
     */
    private Integer roomId;
    /**
     * Index 1 goes to the room name, so month n takes index n + 1; for example, March is index 4
     * and December is 13.
     */
    @ExcelColumn(name = "会议室", index = 1, width = 10)
    private String  roomName;
    private String  realname;
    @ExcelColumn(name = "1月", index = 2, width = 10,suffix = "H")
    private BigDecimal januaryCount;

    @ExcelColumn(name = "2月", index = 3, width = 10,suffix = "H")
    private BigDecimal februaryCount;

    @ExcelColumn(name = "3月", index = 4, width = 10,suffix = "H")
    private BigDecimal marchCount;

    @ExcelColumn(name = "4月", index = 5, width = 10,suffix = "H")
    private BigDecimal aprilCount;

    @ExcelColumn(name = "5月", index = 6, width = 10,suffix = "H")
    private BigDecimal mayCount;

    @ExcelColumn(name = "6月", index = 7, width = 10,suffix = "H")
    private BigDecimal juneCount;

    @ExcelColumn(name = "7月", index = 8, width = 10,suffix = "H")
    private BigDecimal julyCount;

    @ExcelColumn(name = "8月", index = 9, width = 10,suffix = "H")
    private BigDecimal augustCount;

    @ExcelColumn(name = "9月", index = 10, width = 10,suffix = "H")
    private BigDecimal septemberCount;

    @ExcelColumn(name = "10月", index = 11, width = 10,suffix = "H")
    private BigDecimal octoberCount;

    @ExcelColumn(name = "11月", index = 12, width = 10,suffix = "H")
    private BigDecimal novemberCount;

    /**
     * Each month field adds the suffix "H", applied the same way through to December.
     */
    @ExcelColumn(name = "12月", index = 13, width = 10,suffix = "H")
    private BigDecimal decemberCount;
}
