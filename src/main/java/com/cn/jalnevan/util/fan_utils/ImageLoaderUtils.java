package com.cn.jalnevan.util.fan_utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cn.jalnevan.R;

/**
 * 图片加载: loads network images into views with Glide.
 */
public class ImageLoaderUtils {

    /**
     * Shows loading_jpg while loading and when the load fails.
     */
    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .placeholder(R.mipmap.loading_jpg)
                .error(R.mipmap.loading_jpg)
                .into(imageView);
    }

    /**
     * For avatars: shows person_img while loading and on failure. No fade, since a fade does not
     * draw in round image views.
     */
    public static void withPlace(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.person_img)
                .error(R.drawable.person_img)
                .dontAnimate()
                .into(imageView);
    }
}
