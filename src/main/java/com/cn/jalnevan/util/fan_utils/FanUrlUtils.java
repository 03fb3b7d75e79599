/*
 * Builds signed request parameter maps and parses or extends URLs. encrypt merges the defaults
 * from getParms into a map, RSA-encrypts sensitive fields through encryptFields, then adds an MD5
 * sign through md5. That order means the sign covers the encrypted values. urlPage, urlBody,
 * URLRequest and TruncateUrlPage split a URL on "?", "&" and "=". getAndroidUrl appends the
 * default parameters as a plain query string.
 */
package com.cn.jalnevan.util.fan_utils;

import android.text.TextUtils;

import com.cn.jalnevan.common.App;
import com.cn.jalnevan.net.okhttp.UrlUtils;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.utilsfromlrtz.MD5;
import com.cn.jalnevan.utilsfromlrtz.ParameterSortUtils;
import com.cn.jalnevan.utilsfromlrtz.RSAUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FanUrlUtils {

    public static final String KEY = "YOUR_SIGN_KEY";
    private static Map<String, String> map;
    /**
     * Keys whose non-empty values encryptFields replaces with their RSA form.
     */
    private static final String[] fields = {"mobile", "password", "realName", "identifyCard", "userName", "payPassword", "cardNo", "newPayPassword"};

    /**
     * 默认参数
     *
     * @return
     */

    private static Map<String, String> getParms() {
        // A fresh map on each call; accessToken and apiUid come from values stored through App and
        // fall back to "" when absent.
        HashMap<String, String> hashMap = new HashMap<>();
        String userinfo_accesstoken = App.get("userinfo_accesstoken", "");
        String userinfo_uid = App.get("userinfo_uid", "");
        String appMetaData = VersionUtil.getAppMetaData(App.getInstance(), "UMENG_CHANNEL");
        hashMap.put("OS", "Android");
        hashMap.put("version", "1.2.0");
        hashMap.put("pageSize", "10");
        hashMap.put("accessToken", userinfo_accesstoken);
        hashMap.put("apiUid", userinfo_uid);
        hashMap.put("channel", appMetaData);
        return hashMap;
    }

    /**
     * Changes and returns the same map; null or empty values stay unencrypted.
     */
    public static Map<String, String> encryptFields(Map<String, String> hashMap) {
        //fields 中的敏感字段，提交之前都必须用 RSA 加密

        for (String str : fields) {
            String value = hashMap.get(str);
            if (!TextUtils.isEmpty(value)) {
                hashMap.put(str, RSAUtils.getRsaString(value));
            }
        }
        return hashMap;
    }


    /**
     * Changes the caller's map: defaults from getParms overwrite any caller entry with the same
     * key, e.g. a caller's pageSize becomes "10". Returns that same map with sign added.
     */
    public  static Map<String, String> encrypt(Map map) {
        map.putAll(getParms());
        //敏感字段 RSA 加密后再签名
        map = encryptFields(map);
        return md5(map);
    }
    /**
     * Defaults only, so there are no sensitive fields to encrypt and only the sign step runs.
     */
    public  static Map<String, String> encrypt() {
        Map<String, String> map = new HashMap<>();
        map.putAll(getParms());
        return md5(map);
    }

    private static Map<String, String> md5(Map<String, String> map) {
        // The sign is computed before "sign" is put, so it does not cover itself; KEY is appended
        // to the joined parameter string before hashing.
        String content = ParameterSortUtils.createLinkString(ParameterSortUtils.paraFilter(map));
        content += KEY;
        content = MD5.encryption(content);
        map.put("sign", content);
        return map;
    }


    /**
     * 功能：获取URL中的页面名字
     *
     * @param strURL
     * @return
     */
    public static String urlPage(String strURL) {
        String strPage = null;
        String[] arrSplit = null;

        strURL = strURL.trim().toLowerCase();

        // Lower-cases the whole URL and returns the part before the first "?", or null when no
        // text follows a "?". Example: " A/Page.HTML?id=1 " gives "a/page.html", while
        // "a/page.html?" gives null because split drops the empty trailing part.
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 0) {
            if (arrSplit.length > 1) {
                if (arrSplit[0] != null) {
                    strPage = arrSplit[0];
                }
            }
        }

        return strPage;
    }

    /**
     * 功能：获取URL中?之前的部分
     *
     * @param strURL
     * @return
     */
    public static String urlBody(String strURL) {
        String strPage = null;
        String[] arrSplit = null;

        strURL = strURL.trim().toLowerCase();

        // Same steps and result as urlPage.
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 0) {
            if (arrSplit.length > 1) {
                if (arrSplit[0] != null) {
                    strPage = arrSplit[0];
                }
            }
        }

        return strPage;
    }

    /**
     * 功能：获取URL中的参数列表
     *
     * @param URL
     * @return
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();

        String[] arrSplit = null;

        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            // No "?", or nothing after it, gives an empty map rather than null.
            return mapRequest;
        }

        // Splits the query into pairs on "&" and then "="; a bare key maps to "", empty pieces are
        // skipped, a later duplicate key replaces an earlier one, and values are not URL-decoded.
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");
            if (arrSplitEqual.length > 1) {
                // Only the text between the first and second "=" is kept, so "k=a=b" stores k ->
                // "a".
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }

        return mapRequest;
    }

    /**
     * 功能：截取出URL中的可用于页面之间到转参数
     *
     * @param strURL
     * @return
     */
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = null;

        strURL = strURL.trim();

        // Returns only the text between the first and second "?", e.g. "p?a=1" gives "a=1" and "p"
        // gives null.
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }

        return strAllParam;
    }


    /**
     * Appends with "&" when url already has a "?", otherwise starts a query. The six defaults are
     * added unencoded in HashMap order and the trailing "&" is trimmed, e.g. "p" becomes
     * "p?OS=Android&..." with the other five pairs following.
     */
    public static String getAndroidUrl(String url) {

        String deUrl = "";
        if(url.contains("?")){
            deUrl=url+"&";
        }else{
            deUrl = url + "?";

        }
        String appMetaData = VersionUtil.getAppMetaData(App.getInstance(), "UMENG_CHANNEL");
        String userinfo_accesstoken = App.get("userinfo_accesstoken", "");
        String userinfo_uid = App.get("userinfo_uid", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("OS","Android");
        hashMap.put("pageSize","10");
        hashMap.put("channel",appMetaData);
        hashMap.put("version","1.2.0");
        hashMap.put("accessToken",userinfo_accesstoken);
        hashMap.put("apiUid",userinfo_uid);
        Set<Map.Entry<String, String>> entries = hashMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while(iterator.hasNext()){
            Map.Entry<String, String> next = iterator.next();
            String key = next.getKey();
            String value = next.getValue();
            deUrl += key + "=" + value + "&";
        }
        deUrl = deUrl.substring(0, deUrl.length() - 1);

        UrlUtils.appendParams(deUrl,hashMap);
        Logger.e("intenturl"+url);
        return deUrl;
    }
}
