/*
 * Binds reply list entries: avatar, floor number, relative time, author name, emoji-rendered
 * content and a report toggle label. When an entry carries a quoted reply r that is not null and
 * not empty by its isNull check, a nested block shows that reply's content plus its nick name and
 * time; otherwise the block is hidden. Reply and report taps go to the caller through the base
 * adapter's child click listener.
 */
package com.cn.jalnevan.ui.adapter.community;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.emoji.util.SpanStringUtils;
import com.cn.jalnevan.module.entity.community.ReplyListEntity;
import com.cn.jalnevan.util.StringUtils;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<ReplyListEntity.ResultBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public ReplyAdapter(Context context, List<ReplyListEntity.ResultBean.ListBean> result) {
        super(R.layout.item_community_reply, result);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReplyListEntity.ResultBean.ListBean bean) {

        // The full list is read so the floor number can be found from the item's place in it.
        List<ReplyListEntity.ResultBean.ListBean> data = getData();

        if (bean != null) {


            String authAvatar = bean.authAvatar;
            if (!TextUtils.isEmpty(authAvatar)) {
                CircleImageView imageView = baseViewHolder.getView(R.id.cim_item_reply_icon);

                ImageLoaderUtils.withPlace(mContext, authAvatar, imageView);
                
            } else {
                // Glide.clear stops a pending avatar load on this recycled view before the default
                // picture is set.
                Glide.clear((CircleImageView) baseViewHolder.getView(R.id.cim_item_reply_icon));
                baseViewHolder.setImageResource(R.id.cim_item_reply_icon, R.drawable.person_img);
            }

            // indexOf matches with equals and returns the first match. Example: the third item in
            // the list shows "3楼".
            int position = data.indexOf(bean);
            baseViewHolder.setText(R.id.tv_item_reply_position, (position + 1) + "楼");


            String inTime = bean.inTime;
            if (!TextUtils.isEmpty(inTime)) {
                String friendlyTime = StringUtils.friendly_time(inTime);
                baseViewHolder.setText(R.id.tv_item_reply_time, friendlyTime);
            }


            String authName = bean.authName;
            if (!TextUtils.isEmpty(authName)) {
                baseViewHolder.setText(R.id.tv_item_reply_name, authName);
            }


            String content = bean.content;
            if (!TextUtils.isEmpty(content)) {
                SpannableString emotionContent = SpanStringUtils.getEmotionContent(mContext, content);
                baseViewHolder.setText(R.id.tv_item_reply_content, emotionContent);
            } else {
                baseViewHolder.setText(R.id.tv_item_reply_content, "");
            }


            // isReport 0 shows the report label and any other value shows the cancel label, so the
            // text follows the stored flag on every bind.
            baseViewHolder
                    .setText(R.id.tv_item_reply_report, bean.isReport == 0 ? "举报" : "取消举报")
                    .addOnClickListener(R.id.tv_item_reply_reply)
                    .addOnClickListener(R.id.tv_item_reply_report);


            ReplyListEntity.ResultBean.ListBean.InsideBean r = bean.r;

            // The null test comes first, so isNull is only called on an existing object.
            if (r != null && !r.isNull()) {
                baseViewHolder.setVisible(R.id.rl_item_reply_inside, true);

                String inside_content = r.content;
                if (!TextUtils.isEmpty(inside_content)) {
                    SpannableString emotionContentInside = SpanStringUtils.getEmotionContent(mContext, inside_content);
                    baseViewHolder.setText(R.id.tv_item_reply_inside_content, emotionContentInside);
                }

                String inside_inDate = r.inDate;
                String inside_nickName = r.nickName;

                // The time and nick line is written only when both parts are present, and the two
                // are joined with two spaces.
                if (!TextUtils.isEmpty(inside_inDate) && !TextUtils.isEmpty(inside_nickName)) {

                    inside_inDate = StringUtils.friendly_time(inside_inDate);
                    baseViewHolder.setText(R.id.tv_item_reply_inside_time_and_nick, inside_nickName + "  " + inside_inDate);
                }
            } else {
                baseViewHolder.setVisible(R.id.rl_item_reply_inside, false);
                
            }
            
        }
    }
}
