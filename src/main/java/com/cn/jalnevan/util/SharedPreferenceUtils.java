/*
 * Reads a string or boolean from the private "config" preference file, returning defValue when the
 * key is absent.
 */
package com.cn.jalnevan.util;

import android.content.Context;

/**
 * Reads the "config" preferences, the same store App.get uses.
 */
public class SharedPreferenceUtils {

    /**
     * Both getters open this one file name, so a value is found only if it was written under
     * "config".
     */
    private static final String PREF_NAME = "config";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
