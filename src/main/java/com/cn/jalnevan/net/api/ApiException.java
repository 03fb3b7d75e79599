package com.cn.jalnevan.net.api;

/**
 * Raised when the server answers with a code other than "0"; the message is the server's errmsg.
 */
public class ApiException extends Exception {

    public ApiException(String msg) {
        super(msg);
    }
}
