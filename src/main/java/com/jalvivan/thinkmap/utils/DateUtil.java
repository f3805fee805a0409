/*
 * Turns date strings into Chinese weekday names and second counts into a minutes:seconds label,
 * with a fresh formatter per call.
 */
package com.jalvivan.thinkmap.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长的显示
 */
public class DateUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 日期转星期，日期形如 2024-3-5（月、日可不补零，其后的字符忽略）；无法解析时返回空串
     */
    public static String dateToWeek(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date parsed = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
            // WEEK_DAYS; 2024-3-5 gives 3, which maps to 星期二.
            return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 秒数转 分:秒，如 125 -> 02:05
     */
    public static String secondToMill(int second) {
        // Minutes are not wrapped into hours, so 3725 seconds gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", second / 60, second % 60);
    }
}
