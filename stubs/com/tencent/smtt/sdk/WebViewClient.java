package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 web view's WebViewClient (library not served by Maven Central): WebView
 * forwards the platform client's calls here, with itself as the view. By default the web view loads
 * every url itself.
 */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
