/*
 * Starts activities from an Activity with an explicit Intent, optionally attaching one extra: a
 * Serializable module under Constant.JUMP_MODULE, a string under "jumpTag", or a Serializable
 * under "image".
 */
package com.cn.jalnevan.util.fan_utils;

import android.app.Activity;
import android.content.Intent;

import com.cn.jalnevan.common.Constant;

import java.io.Serializable;

public class FanJumpUtls<T> {

    //跳转指定Activity，并传递数据
    public static void startModuelActivity(Activity mContext, Class activity, Object module){

        Intent intent = new Intent(mContext, activity);
        // The cast throws ClassCastException at runtime for a non-null module that is not
        // Serializable.
        intent.putExtra(Constant.JUMP_MODULE, (Serializable) module);
        mContext.startActivity(intent);
    }

    public static void startNomerlActivity(Activity mContext, Class activity){

        mContext.startActivity(new Intent(mContext,activity));
    }


    public static void  statTagActivity(Activity mContext, Class activity, String jump_tag){

        Intent intent = new Intent(mContext, activity);
        intent.putExtra("jumpTag",jump_tag);
        mContext.startActivity(intent);
    }
    /**
     * A String argument resolves to the overload above and lands under "jumpTag"; other objects
     * come here and go under "image".
     */
    public static void  statTagActivity(Activity mContext, Class activity, Object tag){

        Intent intent = new Intent(mContext, activity);
        intent.putExtra("image", (java.io.Serializable) tag);
        mContext.startActivity(intent);
    }
}
