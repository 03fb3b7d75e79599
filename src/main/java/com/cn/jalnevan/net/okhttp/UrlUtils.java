package com.cn.jalnevan.net.okhttp;

import android.net.Uri;

import java.util.Map;

/**
 * Builds GET urls.
 */
public class UrlUtils {

    /**
     * Appends the params as an encoded query, after "?" or, when the url already has a query,
     * after "&". The url is returned unchanged when there are no params.
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.contains("?") ? '&' : '?');
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(value)).append('&');
        }
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }
}
