/*
 * Sends signed GET and POST requests through one shared Volley queue and hands each JSON reply to
 * an LrtzCallBackListener. doPost and doGet first check connectivity. Next they RSA-encrypt the
 * sensitive keys listed in fields inside the caller's map, then sign the sorted parameter string
 * plus KEY with MD5, and then queue the request. Both reply handlers follow the same code rules:
 * "0" goes to onSuccess, the three login codes wipe stored preferences, and anything else toasts
 * errmsg and fails. A non-empty accessToken in any reply is stored. getInstance, getParamsMap and
 * myParse are instance helpers around this static core.
 */
package com.cn.jalnevan.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.net.volleyutil.LrtzCallBackListener;
import com.cn.jalnevan.net.volleyutil.PostRequest;
import com.cn.jalnevan.utilsfromlrtz.MD5;
import com.cn.jalnevan.utilsfromlrtz.ParameterSortUtils;
import com.cn.jalnevan.utilsfromlrtz.RSAUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class VolleyUtil {

    public static VolleyUtil sVolleyUtil;
    /**
     * Copied from App.sContext once, when this class is initialised, so a later reassignment of
     * that field is not seen here; the network checks and the "config"/"gesture" preference access
     * below use this copy.
     */
    public static Context sContext = App.sContext;

    public static final String BASE_URL2 = "http://192.168.0.91:80/AppApi/v1.2.0/";
    public static final String KEY = "YOUR_SIGN_KEY";
    public static RequestQueue sRequestQueue;
    /**
     * Keys whose non-empty values transParms replaces with their RSA form before signing, so the
     * sign is computed over the encrypted values.
     */
    private static final String[] fields = {"mobile", "password", "realName", "identifyCard", "userName", "payPassword", "cardNo", "newPayPassword"};
    /**
     * Reused by every getParamsMap call: each call clears and refills this one map, so a map
     * returned by an earlier call changes as well.
     */
    public HashMap<String, String> mHashMap = new HashMap<>();


    private VolleyUtil() {
    }

    /**
     * Creates the single instance lazily with double-checked locking on the class object; the
     * inner null test stops two threads that both saw null from each creating one.
     */
    public static VolleyUtil getInstance() {
        if (sVolleyUtil == null) {
            synchronized (VolleyUtil.class) {
                if (sVolleyUtil == null) {
                    sVolleyUtil = new VolleyUtil();
                }
            }
        }
        return sVolleyUtil;
    }

    /**
     * 获取单例模式的 RequestQueue 对象
     */
    public static RequestQueue getrequestQueue() {
        // Built from App.sContext on first use and locked on the same class object as getInstance,
        // so every request from doPost and doGet goes into this one queue.
        if (sRequestQueue == null) {
            synchronized (VolleyUtil.class) {
                if (sRequestQueue == null) {
                    sRequestQueue = Volley.newRequestQueue(App.sContext);
                }
            }
        }
        return sRequestQueue;
    }


    /**
     * When offline, toasts and reports a NetworkError to the listener at once, without building a
     * request. When online, it changes the caller's map (encrypted fields, added sign), and the
     * listener is called later from Volley's response delivery.
     */
    public static void doPost(final String url, Map<String, String> hashMap, final LrtzCallBackListener listener) {
        boolean connected = NetUtil.isConnected(sContext);
        if (!connected) {
            ToastUtils.showTextToast("网络未连接!请连接网络");
            listener.onFailure(new NetworkError());
        } else {

            // Must run before the sign is computed so the MD5 covers the encrypted values that are
            // handed to PostRequest below.
            transParms(hashMap);
            String deUrl = "";
            // Absolute URLs are used as given; anything else is treated as a path under
            // UrlManager.BASE_URL, e.g. "user/login" becomes BASE_URL + "user/login".
            if (url.startsWith("http")) {
                deUrl = url;
            } else {
                deUrl = UrlManager.BASE_URL + url;
            }
        /*
         * 敏感字段先做 RSA 加密，再将参数排序拼接并加上 KEY 做 MD5 签名
         */
            String content = ParameterSortUtils.createLinkString(ParameterSortUtils.paraFilter(hashMap));
            // The sign string is built before "sign" is put into the map, so the sign does not
            // cover itself.
            String sign = content + KEY;

            sign = MD5.encryption(sign);
            hashMap.put("sign", sign);//加入 sign 参数
            final RequestQueue requestQueue = getrequestQueue();
            // Taken just before the request is built, so the logged time covers queueing, network
            // and parsing up to onResponse.
            final long startLongs = System.currentTimeMillis();
            final PostRequest jsonObjectRequest = new PostRequest(deUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.e("接口请求时间", String.valueOf(url + "：" + (currentTimeMillis - startLongs)));

                        // org.json getString throws JSONException when a key is absent; because
                        // accessToken is read before code is tested, a reply without accessToken
                        // falls to the catch below and ends in onFailure even when code is "0".
                        String code = response.getString("code");
                        String access_key = response.getString("accessToken");
                        //接口返回了新的 AccessToken 时，替换现在的 AccessToken 并保存
                        if (!TextUtils.isEmpty(access_key)) {

                            // Stored in the "config" file, which the login-error branch below
                            // clears entirely.
                            sContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("userinfo_accesstoken", access_key).apply();
                        }
                        if (code.equals("0")) {//请求成功的code

                            listener.onSuccess(response);
                        } else if (code.equals("-100") || code.equals("-101") || code.equals("-102")) {//用户登录相关的错误，需要清空 AccessToken 和手势密码
                            // Clearing "config" also removes any token just saved above, so after
                            // a login error that file holds no accessToken.
                            sContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().apply();
                            sContext.getSharedPreferences("gesture", Context.MODE_PRIVATE).edit().clear().apply();

                            // If errmsg is missing, getString throws here, the toast is skipped
                            // and the catch reports the JSONException instead.
                            ToastUtils.showTextToast(response.getString("errmsg"));
                            listener.onFailure(new Exception(response.getString("errmsg")));
                        } else {//默认错误信息统一处理
                            ToastUtils.showTextToast(response.getString("errmsg"));

                            listener.onFailure(new VolleyError(response.getString("errmsg")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Exceptions thrown by listener.onSuccess itself are caught here too, so a
                        // listener can receive onFailure after onSuccess.
                        listener.onFailure(e);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Transport and HTTP errors are toasted with the VolleyError text and passed
                    // on unchanged.
                    ToastUtils.showTextToast(error.toString());
                    listener.onFailure(error);
                }
            }, hashMap);
            // DefaultRetryPolicy(50000, 1, 1f): the first attempt waits 50 s and the single retry
            // waits 100 s, since Volley grows the timeout by timeout × multiplier (50000 + 50000 ×
            // 1).
            jsonObjectRequest
                    .setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1f));//设置网络超时时间和最大重连次数
            requestQueue.add(jsonObjectRequest);

        }


        }


    /**
     * Same flow as doPost, but the parameters travel in the query string; the sign is computed
     * from the encrypted map and appended after buildGetUrl, so it never enters the map.
     */
    public static void doGet(final String url, Map<String, String> hashMap, final LrtzCallBackListener listener) {
        boolean connected = NetUtil.isConnected(sContext);
        if (!connected) {
            ToastUtils.showTextToast("网络未连接!请连接网络");
            listener.onFailure(new NetworkError());
        } else {
            transParms(hashMap);
            /*
	         * 敏感字段先做 RSA 加密，再将参数排序拼接并加上 KEY 做 MD5 签名
	         */
            String content = ParameterSortUtils.createLinkString(ParameterSortUtils.paraFilter(hashMap));
            String sign = content + KEY;
            sign = MD5.encryption(sign);
            // Values are URL-encoded only in the URL; the sign above was computed on the unencoded
            // map values.
            String deUrl = buildGetUrl(url, hashMap);
            deUrl += "&sign=" + sign;//加入 sign 参数

            final RequestQueue requestQueue = getrequestQueue();
            Log.e("VolleyUtil", deUrl);
            final long startLongs = System.currentTimeMillis();
            // A null body makes Volley's JsonObjectRequest use GET; no retry policy is set, so
            // Volley's default applies rather than the 50 s policy used in doPost.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(deUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtil.e("接口请求时间", String.valueOf(url + "：" + (currentTimeMillis - startLongs)));
                        String code = response.getString("code");
                        String access_key = response.getString("accessToken");
                        //接口返回了新的 AccessToken 时，替换现在的 AccessToken 并保存
                        if (!TextUtils.isEmpty(access_key)) {
                            // Saved through App.save rather than directly into the "config" file
                            // written in doPost.
                            App.save("userinfo_accesstoken", access_key);
                        }
                        if (code.equals("0")) {//请求成功的code
                            listener.onSuccess(response);
                        } else if (code.equals("-100") || code.equals("-101") || code.equals("-102")) {//用户登录相关的错误，需要清空 AccessToken 和手势密码
                            // Clears App.getPreferences() and the "gesture" file, where doPost
                            // clears "config" and "gesture".
                            App.getPreferences().edit().clear().apply();
                            sContext.getSharedPreferences("gesture", Context.MODE_PRIVATE).edit().clear().apply();

                            ToastUtils.showTextToast(response.getString("errmsg"));
                            listener.onFailure(new Exception(response.getString("errmsg")));
                        } else {//默认错误信息统一处理

                            ToastUtils.showTextToast(response.getString("errmsg"));
                            listener.onFailure(new Exception(response.getString("errmsg")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d("volley", "e__" + e.toString());
                        listener.onFailure(e);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Unlike doPost, transport errors are only logged, with no toast, before
                    // reaching the listener.
                    LogUtil.d("volley", "error___" + error.toString());
                    listener.onFailure(error);
                }
            });
            requestQueue.add(jsonObjectRequest);//将请求加入全局队列中
        }

    }

    /**
     * Prefixes UrlManager.BASE_URL unless url starts with "http", then appends each entry as
     * key=encoded value followed by "&". Example: url "a/b" with map {x="1 2"} gives BASE_URL +
     * "a/b?x=1%202". Keys are not encoded, and entries come in HashMap iteration order.
     */
    @NonNull
    public static String buildGetUrl(String url, Map<String, String> hashMap) {
        String deUrl = "";
        deUrl = UrlManager.BASE_URL + url + "?";
        if (url.startsWith("http")) {
            deUrl = url + "?";
        }
        Set<Map.Entry<String, String>> entries = hashMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String key = next.getKey();
            String value = next.getValue();
            deUrl += key + "=" + Uri.encode(value) + "&";
        }
        // Drops the trailing "&"; with an empty map it drops the "?" instead.
        deUrl = deUrl.substring(0, deUrl.length() - 1);
        return deUrl;
    }




    /**
     * Fills the shared mHashMap with client defaults; apiUid and pageSize are empty strings here,
     * and channel comes from the UMENG_CHANNEL metadata entry.
     */
    public Map<String, String> getParamsMap() {
        mHashMap.clear();
        String appMetaData = VersionUtil.getAppMetaData(App.sContext, "UMENG_CHANNEL");
        mHashMap.put("OS", "Android");
        mHashMap.put("version", "1.2.0");
        mHashMap.put("apiUid", "");
        mHashMap.put("pageSize", "");
        mHashMap.put("channel", appMetaData);
        return mHashMap;
    }


    //将 Json 转化为特定的 Bean 对象
    public <T> T myParse(JSONObject response, Class<T> clazz) {
        // Serialises the org.json object back to text and lets fastjson bind that text to clazz,
        // since the two libraries' object types are unrelated.
        return com.alibaba.fastjson.JSONObject.parseObject(response.toString(), clazz);
    }

    /**
     * Replaces, in the caller's map, each non-empty value under a key in fields with
     * RSAUtils.getRsaString of it; null or empty values and all other keys are left alone.
     */
    private static void transParms(Map<String, String> hashMap) {
        for (String str : fields) {
            String value = hashMap.get(str);
            if (!TextUtils.isEmpty(value)) {
                hashMap.put(str, RSAUtils.getRsaString(value));
            }
        }

    }


}
