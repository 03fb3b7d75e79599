package com.cn.jalnevan.bus;

/**
 * Holds one public boolean flag, false until a caller sets it.
 */
public class LoginEvent {

    public boolean isLoginFromMain;

}
