/*
 * Sets compound drawables and colour resources on views. showDrawText places one drawable on a
 * chosen side of a TextView. The two colour setters resolve a colour resource through
 * ContextCompat on API 24 and higher, and through Resources.getColor below that.
 */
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
     * @param gravity  方向：top bottom left right
     */


    public static void showDrawText(Context mContext, @NonNull TextView textView,@NonNull int drawableId, int gravity) {


        Drawable drawable = mContext.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set here
        // to its minimum size; a freshly loaded drawable has empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Only the absolute TOP, LEFT, RIGHT and BOTTOM constants match, so START, END or any
        // other value leaves the TextView unchanged. A match replaces all four sides, clearing any
        // drawable on the other three.
        switch (gravity){
            case Gravity.TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.LEFT:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case Gravity.RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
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

        // True from API 24 up; API 23 itself takes the Resources.getColor branch.
        return Build.VERSION.SDK_INT>23;
    }
}
