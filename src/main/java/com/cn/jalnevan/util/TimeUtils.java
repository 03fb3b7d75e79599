/*
 * Wraps a millisecond epoch time in a Date.
 */
package com.cn.jalnevan.util;

import java.util.Date;

/**
 * Time conversions.
 */
public class TimeUtils {

    public static Date milliseconds2Date(long milliseconds) {
        return new Date(milliseconds);
    }
}
