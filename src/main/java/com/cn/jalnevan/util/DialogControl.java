/*
 * Contract for showing a wait dialog by default, by string resource or by text, and hiding it.
 */
package com.cn.jalnevan.util;

import android.app.ProgressDialog;

/**
 * Desc   弹出框控制类
 */
public interface DialogControl {
    ProgressDialog showWaitDialog();

    ProgressDialog showWaitDialog(int resid);

    ProgressDialog showWaitDialog(String text);

    void hideWaitDialog();
}
