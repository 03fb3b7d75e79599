/*
 * Reports whether the device has an active, connected network, asking the system
 * ConnectivityManager.
 */
package com.cn.jalnevan.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 推送相关的辅助方法.
 */
public class ExampleUtil {

    /**
     * True when a network connection is up.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
