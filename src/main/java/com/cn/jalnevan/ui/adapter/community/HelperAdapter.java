/*
 * Lays out HelperBean items as fixed-width cards, about three across the screen, each with a
 * title, a content line and an image. All images load through one Glide RequestManager. The
 * spacing value is worked out once in the constructor, while the screen width is read again on
 * each bind.
 */
package com.cn.jalnevan.ui.adapter.community;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.entity.HelperBean;
import com.cn.jalnevan.util.DensityUtil;

import java.util.List;

public class HelperAdapter extends BaseQuickAdapter<HelperBean, BaseViewHolder> {

    /**
     * Created once from the constructor's context and reused for every image load, so no bind
     * calls Glide.with.
     */
    private final RequestManager mRequestManager;
    private Context mContext;
    private final int dp10;

    public HelperAdapter(Context context, List<HelperBean> result) {
        super(R.layout.item_fragment_find_top,result);
        dp10 = DensityUtil.dip2px(App.sContext, 10);
        mContext = context;
        mRequestManager = Glide.with(context);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HelperBean resultBean) {
        View convertView = baseViewHolder.getConvertView();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Example: with a screen 1080 pixels wide and dp10 equal to 30, each card is 360 - 30 =
        // 330 pixels wide.
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        // 每屏显示三项，每项减去 10dp 间距
        layoutParams.width = width / 3 - dp10;

        convertView.setLayoutParams(layoutParams);

        baseViewHolder.setText(R.id.tv_item_fragment_find_top_title, resultBean.title)
                .setText(R.id.tv_item_fragment_find_top_content, resultBean.content);


        ImageView imageView = baseViewHolder.getView(R.id.img_item_fragment_find_top);
        
        mRequestManager
                .load(resultBean.src)
                .placeholder(R.mipmap.loading_jpg)
                .into(imageView);
    }
}
