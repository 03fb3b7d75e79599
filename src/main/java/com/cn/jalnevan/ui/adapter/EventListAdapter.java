/*
 * Fills a list of events, one row per entry in mDatas. getView recycles a row and its tagged
 * ViewHolder when given one. It then writes the date range, title, image and state text for the
 * entry at the position. The image goes through ImageLoaderUtils when a URL is present, and a
 * state of 0, 1 or 2 picks both the label and its color.
 */
package com.cn.jalnevan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.EventList;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;

import java.util.List;

/**
 * 活动列表页
 */

public class EventListAdapter extends LrBaseAdapter<EventList.ResultBean.ListBean> {
    public EventListAdapter(List<EventList.ResultBean.ListBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_event, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventList.ResultBean.ListBean item = mDatas.get(position);
        StringBuffer sb = new StringBuffer();
        // The range is the two dates joined by " ~ ", so dates A and B show as "A ~ B"; a null
        // date is appended as the text null.
        sb.append(item.beginDate).append(" ~ ").append(item.endDate);
        holder.mTvTime.setText(sb.toString());
        holder.mTvTitle.setText(item.title);
        // FIT_XY stretches the image to fill the view on both axes, ignoring its aspect ratio.
        holder.mImIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        LogUtil.e("url", item.imgUrl);
        String imgUrl = item.imgUrl;
        // A null or empty URL loads nothing and clears the image a recycled row showed.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoaderUtils.display(mContext, holder.mImIcon, imgUrl);
        } else {
            Glide.clear(holder.mImIcon);
        }
        // A state outside 0 to 2 sets neither text nor color, so the state view keeps what it last
        // showed.
        if (item.state == 0) {//进行中
            holder.mTvState.setText("进行中");
            holder.mTvState.setTextColor(Color.RED);
        } else if (item.state == 1) {//未开始
            holder.mTvState.setText("未开始");
            holder.mTvState.setTextColor(Color.GRAY);
        } else if (item.state == 2) {//结束
            holder.mTvState.setText("结束");
            holder.mTvState.setTextColor(Color.GRAY);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.im_item_event_icon)
        ImageView mImIcon;
        @Bind(R.id.tv_item_event_title)
        TextView mTvTitle;
        @Bind(R.id.tv_item_event_time)
        TextView mTvTime;
        @Bind(R.id.tv_item_event_state)
        TextView mTvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
