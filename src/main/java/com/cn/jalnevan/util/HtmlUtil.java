package com.cn.jalnevan.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class HtmlUtil {

    /**
     * Pattern.matches must match the whole string: the host is exactly www. or wap.appsite.example,
     * optionally followed by a port, path, query or fragment.
     */
    private static final String REGEX_FENVATRO_URL = "^((http://)|(https://))((www)|(wap))\\.appsite\\.example([:/?#].*)?";
    private static final String REGEX_URL = "^((http://)|(https://)).*";

    /**
     * @return 是否是本站的域名
     */
    public static boolean isUrlFromFenvatro(String url) {
        // Null or empty input gives false.
        return TextUtils.isEmpty(url) ? false : Pattern.matches(REGEX_FENVATRO_URL, url);
    }

    /**
     * 以http:// 和 https://开头的
     */
    public static boolean isUrl(String url) {
        return TextUtils.isEmpty(url) ? false : Pattern.matches(REGEX_URL, url);
    }

}
