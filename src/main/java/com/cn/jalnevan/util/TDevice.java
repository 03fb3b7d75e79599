/*
 * Small device helpers: dp2px scales by the system density without rounding, and closeKeyboard
 * drops focus before asking the input method manager to hide the keyboard for the view's window.
 */
package com.cn.jalnevan.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Device helpers: dp conversion and the soft keyboard.
 */
public class TDevice {

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request uses the view's window token, so the view must be attached for the
        // keyboard to close.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeKeyboard(EditText view) {
        view.clearFocus();
        hideSoftKeyboard(view);
    }
}
