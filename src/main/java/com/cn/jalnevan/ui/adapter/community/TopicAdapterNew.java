/*
 * Binds community topic entries to the item_community row the same way the TopicList-based adapter
 * does, and also opens a topic's detail screen when its row is tapped. The constructor registers
 * the adapter itself as the item click listener. convert fills each recycled row, and onItemClick
 * looks up the tapped entry in the adapter's data by its position. Each row shows the reply count,
 * title, author, last reply time, emotion-parsed content, avatar and up to three comma-separated
 * cover images.
 */
package com.cn.jalnevan.ui.adapter.community;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.emoji.util.SpanStringUtils;
import com.cn.jalnevan.module.entity.community.listbean.ListBean;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Acts as its own item click listener, so taps open details without the caller setting a listener.
 */
public class TopicAdapterNew extends BaseQuickAdapter<ListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    private Context mContext;
    /**
     * Set only through the three-argument constructor, and false otherwise.
     */
    private Boolean mContentSingleLine = false;

    public TopicAdapterNew(Context context, List<ListBean> data) {
        super(R.layout.item_community, data);
        mContext = context;

        // Registered here so that every instance, whichever constructor built it, handles taps
        // through onItemClick below.
        setOnItemClickListener(this);
    }

    public TopicAdapterNew(Context context, List<ListBean> data, Boolean contentSingleLine) {
        // Runs the two-argument constructor first, so the click listener is registered before the
        // flag is stored.
        this(context, data);
        mContentSingleLine = contentSingleLine;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, ListBean bean) {
        if (bean != null) {
            if (mContentSingleLine) {
                TextView contentView = baseViewHolder.getView(R.id.tv_item_community_content);
                // Single-line is only turned on here and never off, so rows follow the layout's
                // line settings when the flag is false.
                contentView.setSingleLine();
                contentView.setEllipsize(TextUtils.TruncateAt.END);
            }

            TextView tvComment = baseViewHolder.getView(R.id.tv_item_community_comment);
            int collectCount = bean.collectCount;
            int replyCount = bean.replyCount;
            // The count is shown as plain text, so 7 becomes "7".
            tvComment.setText(replyCount + "");

            // Here the title, author and time are set before the content, and the three setText
            // calls chain because each returns the holder.
            baseViewHolder.setText(R.id.tv_item_community_title, bean.getSpanTitle())
                    .setText(R.id.tv_item_community_username, bean.authName)
                    .setText(R.id.tv_item_community_time, bean.lastReplyTime);

            String sortContent = bean.sortContent;
            // Content is parsed for emotion spans only when non-empty; otherwise the content view
            // is cleared.
            if(!TextUtils.isEmpty(sortContent)){
                SpannableString emotionContent = SpanStringUtils.getEmotionContent(mContext, sortContent);
                baseViewHolder.setText(R.id.tv_item_community_content, emotionContent);
            } else {
                baseViewHolder.setText(R.id.tv_item_community_content, "");
            }

           if (!TextUtils.isEmpty(bean.authAvatar)) {
                // The avatar loads through withPlace rather than display, and only when a URL is
                // present; otherwise the default picture shows.
                ImageLoaderUtils.withPlace(mContext, bean.authAvatar, baseViewHolder.getView(R.id.cim_item_community_icon));
            } else {
                // Clears any pending Glide request on the avatar so that it cannot overwrite the
                // default picture set next; the cast matches the circular view type in the layout.
                Glide.clear((CircleImageView) baseViewHolder.getView(R.id.cim_item_community_icon));
                baseViewHolder.setImageResource(R.id.cim_item_community_icon, R.drawable.person_img);
            }

            ImageView bigCover = baseViewHolder.getView(R.id.im_item_community_bigcover);
            LinearLayout smallCoverView = baseViewHolder.getView(R.id.ll_item_community_smallcover);

            String cover = bean.cover;
            if(TextUtils.isEmpty(cover)){
                bigCover.setVisibility(View.GONE);
                smallCoverView.setVisibility(View.GONE);
            }else {
                // Comma-separated URLs where trailing empty parts are dropped: "a," gives one
                // entry and "," gives none, in which case neither branch runs and both cover views
                // keep their earlier visibility.
                String[] split = cover.split(",");
                int length = split.length;

                // A single URL makes the large cover visible and hides the small row.
                if(length == 1){
                    String coverUrl1 = split[0];
                    bigCover.setVisibility(View.VISIBLE);
                    smallCoverView.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(split[0])) {
                        ImageLoaderUtils.display(mContext, bigCover,coverUrl1);
                    }
                }else if(length >= 2){
                    String coverUrl1 = split[0];
                    String coverUrl2 = split[1];
                    bigCover.setVisibility(View.GONE);
                    smallCoverView.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(coverUrl1)) {
                        ImageLoaderUtils.display(mContext, baseViewHolder.getView(R.id.im_item_community_smallcover_1),coverUrl1);
                    }
                    if (!TextUtils.isEmpty(coverUrl2)) {
                        ImageLoaderUtils.display(mContext, baseViewHolder.getView(R.id.im_item_community_smallcover_2),coverUrl2);
                    }

                    if(length >= 3){
                        String coverUrl3 = split[2];
                        if (!TextUtils.isEmpty(coverUrl3)) {
                            ImageLoaderUtils.display(mContext, baseViewHolder.getView(R.id.im_item_community_smallcover_3),coverUrl3);
                        }
                    } else {
                        // With exactly two URLs the third slot is cleared, so a recycled row keeps
                        // no old picture there.
                        ImageView cover3 = baseViewHolder.getView(R.id.im_item_community_smallcover_3);
                        Glide.clear(cover3);
                        cover3.setImageDrawable(null);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped entry by its position in the adapter's data list, which is the same
        // list convert binds from.
        ListBean listBean = mData.get(position);
        String tid = listBean.id;
        // An entry whose id is null or empty opens nothing; otherwise the id goes to UiHelper to
        // show the detail screen.
        if(!TextUtils.isEmpty(tid)){
            UiHelper.showBBSDetailActivity(mContext,tid);
        }
    }
}
