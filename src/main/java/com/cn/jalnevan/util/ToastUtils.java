/*
 * Shows short toasts through one shared Toast built on the application context, reusing it so new
 * text replaces the current one; empty text is ignored.
 */
package com.cn.jalnevan.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.cn.jalnevan.common.App;

public class ToastUtils {

    private static Toast toast = null;

    public static void showTextToast(String text) {
        if(!TextUtils.isEmpty(text)){
            if(toast == null){
                toast = Toast.makeText(App.sContext, text, Toast.LENGTH_SHORT);
            }else{
                toast.setText(text);
            }
            toast.show();
        }
    }

}
