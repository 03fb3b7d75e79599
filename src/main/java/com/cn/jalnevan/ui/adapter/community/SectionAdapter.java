/*
 * Shows forum sections as cards, each with a name and an icon fetched with a Referer header. Card
 * width depends on how many sections there are: up to four share the screen width evenly, and more
 * than four are sized so that four fit per screen.
 */
package com.cn.jalnevan.ui.adapter.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.community.SectionListEntity;

import java.util.List;

public class SectionAdapter extends BaseQuickAdapter<SectionListEntity.ResultBean, BaseViewHolder> {

    private Context mContext;

    public SectionAdapter(Context context, List<SectionListEntity.ResultBean> result) {
        super(R.layout.item_community_section, result);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SectionListEntity.ResultBean resultBean) {
        View convertView = baseViewHolder.getConvertView();

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        int size = mData.size();
        // Example on a screen 1080 pixels wide: 3 sections give 1080 / 3 = 360 pixels each, and 6
        // sections give 1080 / 4 - 10 = 260. The size is read on each bind, so widths follow the
        // current list.
        if (size <= 4) {
            layoutParams.width = width / mData.size();
        } else {
            // 超过四项时每屏显示四项，留出间距
            layoutParams.width = width / 4 - 10;
        }
        convertView.setLayoutParams(layoutParams);


        baseViewHolder.setText(R.id.tv_item_community_section_name, resultBean.name);


        ImageView imageView = baseViewHolder.getView(R.id.cim_item_community_section_icon);
        // With no img the load is skipped and the view keeps its current drawable.
        if (!TextUtils.isEmpty(resultBean.img)) {
            /**
             * 设置请求头  Referer
             */

            GlideUrl glideUrl = new GlideUrl(resultBean.img, new LazyHeaders.Builder()
                    .addHeader("Referer", "https://www.app-site.example")
                    .build());

            Glide.with(mContext)
                    .load(glideUrl)
                    .placeholder(R.drawable.person_img)
                    .into(imageView);
        }


    }
}
