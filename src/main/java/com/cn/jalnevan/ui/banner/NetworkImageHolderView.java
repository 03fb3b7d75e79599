/*
 * Builds and fills one banner page: createView inflates banner_common and keeps its image view,
 * and UpdateUI loads the page's URL into that view with Glide. UpdateUI relies on the stored view,
 * so createView has to run first on the same holder.
 */
package com.cn.jalnevan.ui.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.cn.jalnevan.R;
import com.cn.jalnevan.util.DensityUtil;
import com.cn.jalnevan.util.RoundedCornersTransformation;

/**
 * 图片轮播实现Holder
 */
public class NetworkImageHolderView implements Holder<String> {
    /**
     * Set by createView, and each holder owns one page view.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = (ImageView)View.inflate(context,R.layout.banner_common,null).findViewById(R.id.img_banner);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        if(!TextUtils.isEmpty(data)){
            // Every request carries the same Referer header, and an empty URL skips the load and
            // leaves the view's current image.
            GlideUrl glideUrl = new GlideUrl(data, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.community-app.example")
                    .build());

            Glide.with(context)
                    .load(glideUrl)
                    .bitmapTransform(new RoundedCornersTransformation(context, DensityUtil.dip2px(context,10), 0))
                    .placeholder(R.mipmap.loading_jpg)
                    .into(imageView);
        }
    }
}
