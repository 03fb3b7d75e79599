/*
 * Builds and sends signed GET and POST requests through OkHttpUtils. Each call resolves a relative
 * path against UrlManager.BASE_URL and merges in shared parameters such as the client OS, version,
 * access token and uid. It RSA-encrypts a fixed set of sensitive fields in place, then signs the
 * map with an MD5 over the link string plus KEY. The caller's map is modified directly, and the
 * result is delivered to the given Callback. Requests are tagged so they can later be dropped with
 * cancelTag.
 */
package com.cn.jalnevan.net.okhttp;

import android.text.TextUtils;

import com.cn.jalnevan.common.App;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.utilsfromlrtz.MD5;
import com.cn.jalnevan.utilsfromlrtz.ParameterSortUtils;
import com.cn.jalnevan.utilsfromlrtz.RSAUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共参数封装
 *
 */

public class OkAPI {

    /**
     * Appended to the parameter link string just before MD5 hashing, so the server must use the
     * same value to check the sign.
     */
    public static final String KEY = "YOUR_SIGN_KEY";
    /**
     * Parameter names whose non-empty values transParms replaces with their RSA form before
     * signing.
     */
    private static final String[] fields = {"mobile", "password", "realName", "identifyCard", "userName", "payPassword", "cardNo", "newPayPassword"};

    /**
     * Built fresh on each call, so the token and uid read from App reflect the latest stored
     * login.
     */
    private static Map<String, String> getParms() {

        // Merged after the caller's values, so these keys win: a caller passing pageSize=20 ends
        // up sending pageSize=10.
        HashMap<String, String> map = new HashMap<>();
        String accesstoken = App.get("userinfo_accesstoken", "");
        String uid = App.get("userinfo_uid", "");
        String mUmengChannle = VersionUtil.getAppMetaData(App.getInstance(), "UMENG_CHANNEL");
        map.put("OS", "Android");
        map.put("version", "1.2.0");
        map.put("pageSize", "10");
        map.put("accessToken", accesstoken);
        map.put("apiUid", uid);
        map.put("channel", mUmengChannle);
        return map;
    }

    private OkAPI() {
    }

    /**
     * A null url returns without calling the callback at all; a null params map is replaced with a
     * new one.
     */
    public static void get(String url, Map<String, String> params, String tag, Callback callback) {
        if (url == null) {
            return;
        }
        // A path such as "getNavigate" becomes BASE_URL + "getNavigate"; any address starting with
        // "http" is used as given.
        if (!url.startsWith("http")) {
            url = UrlManager.BASE_URL + url;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        // A non-null caller map is mutated here and in the steps below, so the same map should not
        // be reused for a second request.
        params.putAll(getParms());
        // The BBS uid is added only when the address begins with the forum base URL.
        if (url.startsWith(UrlManager.BASE_BBS_URL)) {
            params.put("bbsUid", App.get("userinfo_bbsUid", ""));
        }
        // Encryption comes before signing, so the sign covers the encrypted values; sign itself is
        // added last and is not part of its own input.
        transParms(params);
        String sign = ParameterSortUtils.createLinkString(ParameterSortUtils.paraFilter(params)) + KEY;
        sign = MD5.encryption(sign);
        params.put("sign", sign);
        RequestCall build = OkHttpUtils.get().url(url).tag(tag).params(params).build();
        build.execute(callback);
    }

    /**
     * Follows the same steps in the same order as get, but builds a POST request.
     */
    public static void post(String url, Map<String, String> params, String tag, Callback callback) {

        if (!url.startsWith("http")) {
            url = UrlManager.BASE_URL + url;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.putAll(getParms());
        if (url.startsWith(UrlManager.BASE_BBS_URL)) {
            params.put("bbsUid", App.get("userinfo_bbsUid", ""));
        }
        OkAPI.transParms(params);
        String sign = ParameterSortUtils.createLinkString(ParameterSortUtils.paraFilter(params)) + KEY;
        sign = MD5.encryption(sign);
        params.put("sign", sign);
        RequestCall build = OkHttpUtils.post().url(url).tag(tag).params(params).build();
        build.execute(callback);
    }

    /**
     * Works in place; absent or empty fields are skipped. Calling it twice on the same map would
     * encrypt the already encrypted values again.
     */
    public static void transParms(Map<String, String> params) {
        for (String key : fields) {
            String value = params.get(key);
            String encryptData = value;
            if (!TextUtils.isEmpty(value)) {
                encryptData = RSAUtils.getRsaString(value);
                params.put(key, encryptData);
            }
        }
    }

    /**
     * Cancels queued and running requests created with this tag, for example those started by get
     * or post with the same string.
     */
    public static void cancelTag(String tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
