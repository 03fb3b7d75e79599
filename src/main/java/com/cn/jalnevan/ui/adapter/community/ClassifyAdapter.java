/*
 * Shows one image per Classify item by loading its img with Glide into the row's ImageView, with a
 * loading picture shown until it arrives.
 */
package com.cn.jalnevan.ui.adapter.community;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.Classify;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<Classify, BaseViewHolder> {

    private Context mContext;

    /**
     * The row layout is fixed, and the context is kept for the Glide.with call in each bind.
     */
    public ClassifyAdapter(Context context, List<Classify> result) {
        super(R.layout.item_fragment_find_bottom,result);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Classify resultBean) {
        ImageView image = baseViewHolder.getView(R.id.img_item_fragment_find_bottom);
        Glide.with(mContext)
                .load(resultBean.img )
                .placeholder(R.mipmap.loading_jpg)
                .into(image);
    }
}
