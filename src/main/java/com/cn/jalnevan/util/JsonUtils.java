/*
 * Reads one value from a JSON string as text, or parses a string into a typed object with
 * fastjson, returning null instead of throwing when parsing fails.
 */
package com.cn.jalnevan.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json util
 */
public class JsonUtils {


    public static String getJSONObjectKeyVal(String jsonstring, String key) {
        String result = "";
        if (TextUtils.isEmpty(jsonstring)) {
            return result;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(jsonstring);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (null == json) {
            return result;
        } else {
            if (null == key) return result;
            Object obj = null;
            try {
                obj = json.get(key);
                // JSONObject.NULL equals null, so an explicit JSON null also gives the empty
                // string rather than the text null.
                if (null == obj || obj.equals(null)) return result;
                return obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 取值失败时返回 null
        return null;
    }

    public static <T> T json2Object(String jsonresult, Class<T> clazz) {
        T obj = null;
        try {
            obj = com.alibaba.fastjson.JSONObject.parseObject(jsonresult, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
