package com.cn.jalnevan.util;

import com.tencent.smtt.sdk.WebView;

/**
 * WebView 安全设置.
 */
public class WebViewUtil {

    /**
     * Removes the Java objects that older system WebViews expose to every page by default, so page
     * scripts cannot reach them.
     */
    public static void removeJavascriptInterface(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
