/*
 * Lists articles by title and date and opens the article detail screen when a row is tapped; the
 * constructor registers the adapter as its own item click listener.
 */
package com.cn.jalnevan.ui.adapter.b;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.ArticleEntity;
import com.cn.jalnevan.util.UiHelper;

import java.util.List;

public class ArticleAdapterB extends BaseQuickAdapter<ArticleEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public ArticleAdapterB(List<ArticleEntity> data) {
        super(R.layout.item_announcement, data);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleEntity item) {
        helper.setText(R.id.tv_item_announcement_title, item.getTitle())
                .setText(R.id.tv_item_announcement_date, item.getAddTime());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's entity is taken from the adapter's current data. The detail screen opens only
        // when the id, title and time are all non-null; otherwise the tap does nothing.
        ArticleEntity item = mData.get(position);
        String articleId = item.getId();
        String title = item.getTitle();
        String time = item.getAddTime();
        if (articleId != null && title != null && time != null)
            UiHelper.showArticleDetailActivity(mContext, articleId, title, time);
    }
}
