/*
 * Lists notifications, each with the sender's avatar and a message whose first space-separated
 * word is tinted orange after emoji spans are applied. The adapter registers itself as its own
 * item click listener, so tapping a row opens the topic detail screen for that notification's
 * topicId. convert sets the plain message first, and setTVColor then replaces it with the styled
 * text.
 */
package com.cn.jalnevan.ui.adapter.community;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.emoji.util.SpanStringUtils;
import com.cn.jalnevan.module.entity.community.listbean.NotificationEntity;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationAdapter extends BaseQuickAdapter<NotificationEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;

    public NotificationAdapter(Context context, List<NotificationEntity> result) {
        super(R.layout.item_community_notification, result);
        mContext = context;
        // Registering here ties row taps to onItemClick below without any setup by the caller.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NotificationEntity bean) {

        String fromAvatar = bean.fromAvatar;
        // An empty avatar skips the load and shows the default picture.
        if (!TextUtils.isEmpty(fromAvatar)){
            CircleImageView imageView = baseViewHolder.getView(R.id.cim_item_community_notification_icon);
            ImageLoaderUtils.display(mContext, imageView, fromAvatar);
        } else {
            // Glide.clear cancels any pending load for this recycled view, so a late avatar from
            // an earlier item cannot overwrite the default picture.
            Glide.clear((CircleImageView) baseViewHolder.getView(R.id.cim_item_community_notification_icon));
            baseViewHolder.setImageResource(R.id.cim_item_community_notification_icon, R.drawable.person_img);
        }
        
        
        String message = bean.message;
        TextView tv = baseViewHolder.getView(R.id.tv_item_community_notification_detail);
        // The plain text is set first, so the row always shows the message even when setTVColor
        // does not restyle it.
        tv.setText(message);
        if (!TextUtils.isEmpty(message)){
            setTVColor(message, tv);
        }
        
        
    }
    
    /**
     * 高亮显示评论中其他人的Nick
     */
    private void setTVColor(String message, TextView tv){

        // Example: "Tom replied hi" has "Tom" as its first part, so characters 0 to 3 turn orange.
        // A leading space makes the first part empty, so nothing is highlighted. A message of only
        // spaces splits into no parts and keeps the plain text convert set.
        String[] split = message.split(" ");

        if (split.length > 0){
            int nickLen = split[0].length();

            // The emoji conversion runs on the whole message, and the orange span then covers
            // characters 0 to nickLen of the converted text.
            SpannableString spannableString = SpanStringUtils.getEmotionContent(mContext, message);
            SpannableStringBuilder sb = new SpannableStringBuilder(spannableString);
            ForegroundColorSpan fcs = new ForegroundColorSpan(UiUtils.getColorOrange());
            sb.setSpan(fcs, 0, nickLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(sb);
        }
    }
    
    
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Reads the topicId of the tapped item; an empty or null id does nothing, so notifications
        // without a topic open no screen.
        String tid = mData.get(position).topicId;

        if (!TextUtils.isEmpty(tid)){
            UiHelper.showBBSDetailActivity(mContext, tid);
        }

    }
}
