package com.cn.jalnevan.utilsfromlrtz;

import java.util.regex.Pattern;

/**
 * Input checks for the login and register forms.
 */
public class RegexUtil {

    /** 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** 6 to 16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /** http or https followed by non-blank characters. */
    private static final Pattern URL = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isPassword(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    public static boolean isUrl(String str) {
        return str != null && URL.matcher(str).matches();
    }
}
