/*
 * Moves a date to the first or last millisecond of its calendar day. getStart sets 00:00:00.000
 * and getEnd sets 23:59:59.999, both through boundary, and a null date gives null.
 */
package com.evlavik.core.utils;

import java.util.Calendar;

/**
 * 日期工具
 */
public class Date {

    /**
     * 当天开始时间
     */
    public java.util.Date getStart(java.util.Date date) {
        return boundary(date, 0, 0, 0, 0);
    }

    /**
     * 当天结束时间
     */
    public java.util.Date getEnd(java.util.Date date) {
        return boundary(date, 23, 59, 59, 999);
    }

    private java.util.Date boundary(java.util.Date date, int hour, int minute, int second, int millisecond) {
        if (date == null) {
            return null;
        }
        // Calendar.getInstance uses the JVM default time zone, so the day a date falls on depends
        // on server settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTime();
    }
}
