package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 web view's ConsoleMessage (library not served by Maven Central): a message of
 * the page's JavaScript console, wrapping the platform one. The app only receives it and reads
 * nothing from it.
 */
public class ConsoleMessage {

    private final android.webkit.ConsoleMessage message;

    public ConsoleMessage(android.webkit.ConsoleMessage message) {
        this.message = message;
    }
}
