package com.cn.jalnevan.util.fan_utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class FanViewUtils {


    /**
     * 给TextView在指定方向加图片
     * @param gryen  方向：top bottom left right
     */


    public static void showDrawText(Context mContext, @NonNull TextView textView,@NonNull int left, int gryen) {


        Drawable left1 = mContext.getResources().getDrawable(left);
        left1.setBounds(0, 0, left1.getMinimumWidth(), left1.getMinimumHeight());

        switch (gryen){
            case Gravity.TOP:
                textView.setCompoundDrawables(null, left1, null, null);
                break;
            case Gravity.LEFT:
                textView.setCompoundDrawables(left1, null, null, null);
                break;
            case Gravity.RIGHT:
                textView.setCompoundDrawables(null, null, left1, null);
                break;
            case Gravity.BOTTOM:
                textView.setCompoundDrawables(null, null, null, left1);
                break;

        }

    }

    /**
     * 通用兼容设置控件的background
     * @param view
     * @param color
     */
    public static void setBackgroundColor(View view, @ColorRes int color) {
        if (version()) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
        } else {
            view.setBackgroundColor(view.getResources().getColor(color));
        }
    }
    /**
     * 通用兼容设置文字颜色
     * @param view
     * @param color
     */
    public static void setTextColor(TextView view, @ColorRes int color) {
        if (version()) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), color));
        } else {
            view.setTextColor(view.getResources().getColor(color));
        }
    }

    /**
     * 判断是否是6.0以后的版本
     * @return
     */
    private static boolean version(){

        return Build.VERSION.SDK_INT>23;
    }
}
