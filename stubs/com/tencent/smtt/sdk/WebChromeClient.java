package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Stand-in for the X5 web view's WebChromeClient (library not served by Maven Central): WebView
 * forwards the platform client's calls here, with itself as the view. Returning false from
 * onJsAlert or onConsoleMessage leaves the alert or the message to the platform.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }
}
