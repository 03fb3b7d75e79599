package com.cn.jalnevan.utilsfromlrtz;

import android.text.TextUtils;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * Masks every character of the name except the last, e.g. "张三丰" gives "**丰". Null or empty
     * is returned unchanged.
     */
    public static String getHideRealName(String realName) {
        if (TextUtils.isEmpty(realName)) {
            return realName;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < realName.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(realName.charAt(realName.length() - 1)).toString();
    }
}
