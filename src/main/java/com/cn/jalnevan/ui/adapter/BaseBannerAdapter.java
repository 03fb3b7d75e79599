package com.cn.jalnevan.ui.adapter;

import android.view.View;

import com.cn.jalnevan.widget.VerticalBannerView;

import java.util.List;

/**
 * Supplies the items of a {@link VerticalBannerView}: it makes the item views and binds one data
 * item into a view.
 */
public abstract class BaseBannerAdapter<T> {

    private List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Makes a new, empty item view. The banner asks for two and reuses them.
     */
    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
