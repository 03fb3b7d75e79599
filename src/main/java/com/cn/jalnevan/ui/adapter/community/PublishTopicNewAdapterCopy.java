/*
 * Binds the parts of a post being written, each holding editable text and an optional picture, in
 * a draggable list. Every edit in a row's EditText is written straight back into that row's
 * PublishTopicBean through a TextWatcher, so the bean list holds the current text. The watcher is
 * kept in the EditText's tag so that the next bind of a recycled view can remove it. Pictures load
 * from a local File or from a URL with a Referer header, and getImgCount and canPicImgCountMax
 * count pictures against a limit.
 */
package com.cn.jalnevan.ui.adapter.community;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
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

public class PublishTopicNewAdapterCopy extends BaseItemDraggableAdapter<PublishTopicBean, BaseViewHolder> {

    private Context mContext;


    public PublishTopicNewAdapterCopy(Context context, List<PublishTopicBean> result) {
        super(R.layout.item_publishtopic, result);
        // Logs every bean passed in; result must not be null, because this loop runs on it
        // directly.
        for (PublishTopicBean bean : result) {
            LogUtil.e("addbeanAdapter",bean.toString());
        }


        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final PublishTopicBean item) {
        final EditText editText = baseViewHolder.getView(R.id.edt_item_publishtopic_content);
        /**
         *  内存复用  清除旧的 Watcher，否则会被复用
         */
        if(editText.getTag() instanceof TextWatcher ){
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        String content = item.content;
        
        // The old watcher is removed before setText, so filling in this item's text cannot write
        // into the bean the recycled view showed before; an empty item clears the editor.
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        } else {
            editText.setText("");
        }



        // The watcher captures this call's item, so edits go to the bean bound now and not to one
        // bound later to the same view.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied editor stores "" rather than null in content.
                if (TextUtils.isEmpty(editable.toString())) {
                    item.setContent("");
                } else {
                    item.setContent(editable.toString());
                }
            }
        };

        editText.addTextChangedListener(watcher);
        // Storing the watcher in the tag lets the instanceof check at the top of the next bind
        // find and remove it; without this, watchers would pile up on the reused view.
        editText.setTag(watcher);



        // Delete taps go to the base adapter's child click listener, which the caller sets.
        baseViewHolder.addOnClickListener(R.id.ibtn_item_publishtopic_delete);


        String imgPath = item.imgPath;
        ImageView image = baseViewHolder.getView(R.id.im_item_publishtopic);


        // An empty imgPath hides the whole picture area; otherwise the area is shown and the image
        // is loaded according to the path type.
        if (TextUtils.isEmpty(imgPath)) {

            baseViewHolder.setVisible(R.id.rl_item_publishtopic_img, false);
            
        } else {
            baseViewHolder.setVisible(R.id.rl_item_publishtopic_img, true);
            if (item.pathIsLocal()) {
                
                Glide
                        .with(mContext)
                        .load(new File(imgPath))
                        .error(R.mipmap.loading_jpg)
                        .placeholder(R.mipmap.loading_jpg)
                        .into(image);

                
            }

            if (item.pathIsQiniu()) {
                
                GlideUrl glideUrl = new GlideUrl(imgPath, new LazyHeaders.Builder()
                        .addHeader("Referer", "https://www.app-site.example")
                        .build());

                Glide.with(mContext)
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
        if (max < 0) max = 0;
        if (max > imgCount) {
            return true;
        }
        return false;
    }
}
