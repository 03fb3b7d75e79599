package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 web view's JsResult (library not served by Maven Central): the pending answer
 * to a JavaScript dialog, wrapping the platform one. The app confirms an alert.
 */
public class JsResult {

    private final android.webkit.JsResult result;

    public JsResult(android.webkit.JsResult result) {
        this.result = result;
    }

    public void confirm() {
        result.confirm();
    }
}
