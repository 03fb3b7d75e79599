/*
 * Supplies item views and content for a vertical scrolling banner of articles. getView inflates a
 * single text row. setItem puts an article's title on it and makes a click open that article's
 * detail screen with its id, title and time. mContext is set only by the two-argument constructor
 * and is read when a row is clicked.
 */
package com.cn.jalnevan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.fan_bean.ArticleBean;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.widget.VerticalBannerView;

import java.util.List;

public class TaoBaoAdapter extends BaseBannerAdapter<ArticleBean> {
    Context mContext;

    public TaoBaoAdapter(List<ArticleBean> datas) {
        super(datas);
    }

    public TaoBaoAdapter(Context context, List<ArticleBean> mList) {
        this(mList);
        this.mContext = context;
    }


    @Override
    public View getView(VerticalBannerView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_taobao, null);
    }

    @Override
    public void setItem(View view, final ArticleBean data) {
        TextView tv = (TextView) view.findViewById(R.id.tv_item_home_taobao);
        final String title = data.title;
        final String id = data.id;
        final String addTime = data.addTime;//文章时间
        // An empty or null title leaves the text view unchanged, so it keeps whatever text it
        // already held.
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }
        // The listener captures this article's id, title and time, and it replaces any earlier
        // listener when the view is filled again.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showArticleDetailActivity(mContext, id, title, addTime);

            }
        });

    }
}
