/*
 * Shows each ProductAtt.ResultBean as one image row, creates an ImageView only when the list has
 * none to recycle, and hands the url to Glide.
 */
package com.cn.jalnevan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cn.jalnevan.module.entity.ProductAtt;

import java.util.List;

/**
 * One full-width photo per row, loaded from the item's imgUrl.
 */
public class ProductAttAdapter extends LrBaseAdapter<ProductAtt.ResultBean> {

    public ProductAttAdapter(List<ProductAtt.ResultBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view can be cast straight to ImageView because this getView returns nothing
        // else.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // Full width with a wrap-content height, plus adjusted bounds, lets each row take the
            // image's own aspect ratio.
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Glide drops any earlier request on a recycled view, so a row does not later show the
        // previous item's photo.
        Glide.with(mContext).load(getItem(position).imgUrl).into(imageView);
        return imageView;
    }
}
