/*
 * Shows the picture slots of a post being written in a draggable list, with each slot half the
 * screen wide. A slot with an imgPath shows the image and a delete button, and the image loads
 * from a local File or from a URL with a Referer header depending on pathIsLocal and pathIsQiniu.
 * An empty slot shows an add button instead. getImgCount and canPicImgCountMax let the caller
 * check the picture limit before adding another.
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
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.community.PublishTopicBean;
import com.cn.jalnevan.util.LogUtil;

import java.io.File;
import java.util.List;

@Deprecated
public class PublishTopicNewAdapter extends BaseItemDraggableAdapter<PublishTopicBean, BaseViewHolder> {

    private Context mContext;

    public PublishTopicNewAdapter(Context context, List<PublishTopicBean> result) {
        super(R.layout.item_publishtopic_new, result);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PublishTopicBean item) {
        View convertView = baseViewHolder.getConvertView();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        // Example: a screen 1080 pixels wide gives slots 540 pixels wide.
        layoutParams.width = width / 2;
        convertView.setLayoutParams(layoutParams);

        int layoutPosition = baseViewHolder.getLayoutPosition();
        LogUtil.e("position",layoutPosition+"");

        // Slots at layout position 8 or later have their rl_item_publishtopic_new container
        // hidden. Both branches set visibility, so recycled views are reset.
        if (layoutPosition >= 8){
            baseViewHolder.setVisible(R.id.rl_item_publishtopic_new, false);
        }else{
            baseViewHolder.setVisible(R.id.rl_item_publishtopic_new, true);
        }

        // Taps on add and delete are reported through the base adapter's child click listener,
        // which the caller sets.
        baseViewHolder
                .addOnClickListener(R.id.im_item_publishtopic_new_add)
                .addOnClickListener(R.id.ibtn_item_publishtopic_new_delete);


        String imgPath = item.imgPath;

        ImageView image = baseViewHolder.getView(R.id.im_item_publishtopic_new);

        // Delete and add are toggled in opposite ways in both branches, so exactly one of them is
        // shown.
        if (TextUtils.isEmpty(imgPath)){
            image.setVisibility(View.GONE);
            baseViewHolder.setVisible(R.id.ibtn_item_publishtopic_new_delete, false);
            baseViewHolder.setVisible(R.id.im_item_publishtopic_new_add, true);
        }else{
            baseViewHolder.setVisible(R.id.ibtn_item_publishtopic_new_delete, true);
            baseViewHolder.setVisible(R.id.im_item_publishtopic_new_add, false);
            image.setVisibility(View.VISIBLE);
            if (item.pathIsLocal()) {
                Glide
                        .with(mContext)
                        .load(new File(imgPath))
                        .error(R.mipmap.loading_jpg)
                        .placeholder(R.mipmap.loading_jpg)
                        .into(image);
            }

            // Remote images are requested with a Referer header built by LazyHeaders, which
            // applies to this single request.
            if (item.pathIsQiniu()) {
                GlideUrl glideUrl = new GlideUrl(imgPath, new LazyHeaders.Builder()
                        .addHeader("Referer", "https://www.app-site.example")
                        .build());

                Glide
                        .with(mContext)
                        .load(glideUrl)
                        .error(R.mipmap.loading_jpg)
                        .placeholder(R.mipmap.loading_jpg)
                        .into(image);
            }
        }
    }
    
    /**
     * 已选图片数
     */
    public int getImgCount() {
        // Counts only items for which haveImg returns true, scanning the whole data list on each
        // call.
        int imgCount = 0;
        List<PublishTopicBean> data = getData();
        for (PublishTopicBean bean : data) {
            if (bean.haveImg()) {
                imgCount++;
            }
        }
        return imgCount;
    }

    /**
     * 当前是否可以添加图片  小于最大数
     */
    public boolean canPicImgCountMax(int max) {
        int imgCount = getImgCount();
        LogUtil.e("imgCount:"+imgCount);
        // A negative max is treated as 0, which makes the result false. Example: max 9 with 8
        // images gives true, and with 9 images gives false.
        if (max < 0) max = 0;
        if (max > imgCount) {
            return true;
        }
        return false;
    }
    


}
