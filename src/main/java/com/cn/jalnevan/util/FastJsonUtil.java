/*
 * Converts org.json objects or raw strings into typed objects with fastjson by way of their text
 * form; tryParse prints the stack trace and returns null on any parse failure, while the myParse
 * overloads let exceptions propagate.
 */
package com.cn.jalnevan.util;

import org.json.JSONObject;

public class FastJsonUtil {

    public static <T> T myParse(JSONObject jsonObject, Class<T> clazz) {
        return com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), clazz);
    }

    public static <T> T tryParse(JSONObject jsonObject, Class<T> clazz) {
        T returnData = null;
        try {
            returnData = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnData;
    }

    public static <T> T myParse(String s, Class<T> clazz) {
        if (s == null) {
            return null;
        }
        return com.alibaba.fastjson.JSONObject.parseObject(s, clazz);
    }
}
