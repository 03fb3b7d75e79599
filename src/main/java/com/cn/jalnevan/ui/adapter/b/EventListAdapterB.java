/*
 * Binds event rows with a title, a time, an optional image and a status label, and opens the
 * event's URL through UiHelper when a row is tapped. The adapter is created with no data and
 * registers itself as its own item click listener, so the data has to be supplied later through
 * the base adapter.
 */
package com.cn.jalnevan.ui.adapter.b;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.EventEntity;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;

/**
 * 活动适配器
 */

public class EventListAdapterB extends BaseQuickAdapter<EventEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public EventListAdapterB() {
        super(R.layout.item_event);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventEntity item) {
        ImageView mImIcon = (ImageView) helper.getView(R.id.im_item_event_icon);
        TextView mTvState = (TextView) helper.getView(R.id.tv_item_event_state);
        helper.setText(R.id.tv_item_event_title, item.getTitle())
                .setText(R.id.tv_item_event_time, item.getEventTime());
        // Image loading is skipped for a null or empty URL.
        String imgUrl = item.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl))
            ImageLoaderUtils.display(mContext, mImIcon, imgUrl);

        // State codes: 0 shows the in-progress label in red; 1 shows the not-started label and 2
        // the ended label, both in grey. Other values do not change the label.
        int state = item.getState();
        if (state == 0) {
            mTvState.setText("进行中");
            mTvState.setTextColor(Color.RED);
        } else if (state == 1) {
            mTvState.setText("未开始");
            mTvState.setTextColor(Color.GRAY);
        } else if (state == 2) {
            mTvState.setText("结束");
            mTvState.setTextColor(Color.GRAY);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on rows whose URL is null or empty are ignored.
        EventEntity bean = mData.get(position);
        String url = bean.getUrl();
        if (!TextUtils.isEmpty(url))
            UiHelper.gotoWebOrTopicActivity(mContext, url);
    }
}
