/*
 * Holds a list the caller owns and answers count, item and id by position, leaving the row views
 * to subclasses.
 */
package com.cn.jalnevan.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list the caller owns; subclasses only write getView.
 */
public abstract class LrBaseAdapter<T> extends BaseAdapter {

    protected List<T> mDatas;
    protected Context mContext;

    public LrBaseAdapter(List<T> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    /**
     * A null list counts as empty, so the list shows no rows.
     */
    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * The id is just the position, so a row's id changes when items are inserted or removed ahead
     * of it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
