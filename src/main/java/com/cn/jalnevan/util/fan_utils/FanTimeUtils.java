/*
 * Formats epoch milliseconds as yyyy-MM-dd in the default time zone, with a new formatter on each
 * call; e.g. 0 gives "1970-01-01" in a UTC zone.
 */
package com.cn.jalnevan.util.fan_utils;

import java.text.SimpleDateFormat;

public class FanTimeUtils {
    public static String formatTimeString(long showTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(showTime);
    }
}
