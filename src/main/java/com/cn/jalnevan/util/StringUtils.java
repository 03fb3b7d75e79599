/*
 * Turns a server timestamp into short relative Chinese text; friendly_time uses elapsed
 * milliseconds for the first three steps, then counts calendar days with daysBetween once a day
 * has passed.
 */
package com.cn.jalnevan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into a relative text: 刚刚, n分钟前, n小时前, 昨天, 前天,
     * n天前, and the date itself from ten days back. Text that does not parse is returned as is.
     */
    public static String friendly_time(String sdate) {
        Date time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(sdate);
        } catch (ParseException e) {
            return sdate;
        }
        // A time in the future gives a negative diff, which passes the first test and shows 刚刚.
        long diff = System.currentTimeMillis() - time.getTime();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Integer division floors, so 59 min 59 s gives 59分钟前, and 90 minutes reaches the next
            // branch as 1小时前.
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // From here diff is at least 24 hours, so days counts the midnights crossed: 26 hours from
        // 23:00 two evenings back to 01:00 today gives days 2 and 前天.
        int days = daysBetween(time, new Date());
        if (days == 1) {
            return "昨天";
        }
        if (days == 2) {
            return "前天";
        }
        if (days < 10) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    /**
     * Zeroes the clock fields of both times in the default time zone, then divides the gap between
     * the two midnights by one day.
     */
    private static int daysBetween(Date from, Date to) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        return (int) ((end.getTimeInMillis() - start.getTimeInMillis()) / (24 * 60 * 60 * 1000L));
    }
}
