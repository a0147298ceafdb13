/*
 * Formats and parses java.util.Date with SimpleDateFormat patterns, plus ISO-8601 helpers.
 * DateToStr, getDate and getISO8601Timestamp all go through format, which returns null for a null
 * date and builds a new formatter on each call.
 */
package com.evlavik.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String ISO8601 = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    public static String DateToStr(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String format(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    public static String getDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static Date StringToDate(String date, String pattern) {
        try {
            // Returns null both for null input and for text that does not match the pattern.
            return date == null ? null : new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * yyyyMMdd
     */
    public static String getNowShortDate() {
        return format(new Date(), "yyyyMMdd");
    }

    /**
     * 日期转ISO8601时间字符串，如2018-07-26T15:00:00.000+08:00
     */
    public static String getISO8601Timestamp(Date date) {
        return format(date, ISO8601);
    }

    /**
     * ISO8601时间字符串转日期
     */
    public static Date getISO8601DateByStr(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        // Unlike StringToDate, malformed text throws DateTimeParseException here instead of
        // returning null. The offset is applied, so the Date is the exact instant.
        return Date.from(OffsetDateTime.parse(date, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant());
    }

    /**
     * ISO8601时间字符串转yyyy-MM-dd HH:mm:ss
     */
    public static String timeEscape(String date) throws ParseException {
        // The input must include milliseconds and an offset: 2018-07-26T15:00:00+08:00 without
        // .SSS throws ParseException. The output is rendered in the JVM default time zone.
        return format(new SimpleDateFormat(ISO8601).parse(date), "yyyy-MM-dd HH:mm:ss");
    }
}
