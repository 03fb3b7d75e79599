/*
 * Keeps process-wide state: the application instance and context set in onCreate, a shared map of
 * longs, and typed read and write helpers over one private preferences file. Every preference
 * helper goes through sContext, so none of them works before onCreate has run.
 */
package com.cn.jalnevan.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenvatro.eventbus.LrEventBusIndex;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The application. Holds the "config" preferences that store the login state and user info.
 */
public class App extends Application {

    private static final String PREF_NAME = "config";

    /**
     * Set in onCreate; getPreferencesByName dereferences it, so a preference call made earlier
     * throws a NullPointerException.
     */
    public static Context sContext;

    /**
     * Shared between activities; "backgroundtime" is the time the last activity was paused, 0 when
     * none has been recorded yet.
     */
    public static Map<String, Long> map = new HashMap<>();

    private static App sInstance;

    /** The default EventBus can be installed once per process. */
    private static boolean sBusInstalled;

    static {
        map.put("backgroundtime", 0L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sContext = getApplicationContext();
        if (!sBusInstalled) {
            // The generated subscriber index is added before the bus becomes the default, so later
            // EventBus.getDefault() calls use it.
            EventBus.builder().addIndex(new LrEventBusIndex()).installDefaultEventBus();
            sBusInstalled = true;
        }
    }

    public static App getInstance() {
        return sInstance;
    }

    public static SharedPreferences getPreferences() {
        return getPreferencesByName(PREF_NAME);
    }

    public static SharedPreferences getPreferencesByName(String name) {
        return sContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Each getter returns defValue when the key is absent; reading a key stored with another type
     * throws ClassCastException.
     */
    public static String get(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static int get(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a following get
     * already sees the new value.
     */
    public static void save(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void save(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
