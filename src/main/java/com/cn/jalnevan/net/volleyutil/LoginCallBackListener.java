/*
 * Two-branch callback: implementers supply one action for isLogin and one for noLogin.
 */
package com.cn.jalnevan.net.volleyutil;

public interface LoginCallBackListener {
    void isLogin();
    void noLogin();
}
