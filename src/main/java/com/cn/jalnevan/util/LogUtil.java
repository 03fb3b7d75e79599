/*
 * Wraps android.util.Log so that every call is dropped unless debug is true; the one-argument e
 * logs an error under the shared AppLog tag.
 */
package com.cn.jalnevan.util;

import android.util.Log;

public class LogUtil {
    /**
     * Private and initially false; only this class can switch logging on.
     */
    private static boolean debug = false;
    private static final String LOG_TAG = "AppLog";

    public static void v(String tag, String mess) {
        if (debug) Log.v(tag, mess);
    }

    public static void d(String tag, String mess) {
        if (debug) Log.d(tag, mess);
    }

    public static void i(String tag, String mess) {
        if (debug) Log.i(tag, mess);
    }

    public static void w(String tag, String mess) {
        if (debug) Log.w(tag, mess);
    }

    public static void e(String tag, String mess) {
        if (debug) Log.e(tag, mess);
    }

    public static void e(String mess) {
        e(LOG_TAG, mess);
    }
}
