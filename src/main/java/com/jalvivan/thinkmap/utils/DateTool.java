/*
 * Returns today's date by the device clock, building a new SimpleDateFormat per call so no
 * formatter is shared between threads.
 */
package com.jalvivan.thinkmap.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateTool {

    /**
     * 今天的日期，形如 2024-03-05
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
