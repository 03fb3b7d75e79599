/*
 * Binds one community topic entry to the item_community row of a BaseQuickAdapter list: the reply
 * count, a title span, the author, the last reply time, emotion-parsed content, an avatar and up
 * to three cover images. The adapter library calls convert for each visible row and passes in a
 * recycled holder. For that reason several branches clear an image or set a default instead of
 * leaving an earlier row's picture in place. An optional constructor flag makes the content line
 * single-line with an end ellipsis, and it is fixed when the adapter is built.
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
import com.cn.jalnevan.module.entity.community.TopicList;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicList.ResultBean.ListBean, BaseViewHolder> {
    /**
     * Context handed to SpanStringUtils and ImageLoaderUtils for every row.
     */
    private Context mContext;
    /**
     * Boxed flag that is false by default; only the three-argument constructor changes it.
     */
    private Boolean mContentSingleLine = false;

    public TopicAdapter(Context context, List<TopicList.ResultBean.ListBean> data) {
        // Every row inflates item_community, and data is the list the library binds rows from.
        super(R.layout.item_community, data);
        mContext = context;
    }

    /**
     * Runs the two-argument constructor first so the layout and context are set, then stores the
     * single-line flag.
     */
    public TopicAdapter(Context context, List<TopicList.ResultBean.ListBean> data, Boolean contentSingleLine) {
        this(context, data);
        mContentSingleLine = contentSingleLine;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TopicList.ResultBean.ListBean bean) {
        // The avatar view is fetched before the null check, and a null bean leaves the whole
        // recycled row as it was.
        CircleImageView iconView = baseViewHolder.getView(R.id.cim_item_community_icon);
        if (bean != null) {
            if (mContentSingleLine) {
                TextView contentView = baseViewHolder.getView(R.id.tv_item_community_content);
                // Single-line is only ever turned on here and never off, so when the flag is false
                // the layout's own line settings apply.
                contentView.setSingleLine();
                contentView.setEllipsize(TextUtils.TruncateAt.END);
            }

            TextView tvComment = baseViewHolder.getView(R.id.tv_item_community_comment);
            int collectCount = bean.collectCount;
            int replyCount = bean.replyCount;
            // The reply count becomes text by string concatenation, so 12 is shown as "12".
            tvComment.setText(replyCount + "");

            // Content is parsed by SpanStringUtils.getEmotionContent only when non-empty;
            // otherwise the content view is cleared.
            String sortContent = bean.sortContent;
            if(!TextUtils.isEmpty(sortContent)){
                SpannableString emotionContent = SpanStringUtils.getEmotionContent(mContext, sortContent);
                baseViewHolder.setText(R.id.tv_item_community_content, emotionContent);
            } else {
                baseViewHolder.setText(R.id.tv_item_community_content, "");
            }

            // The title uses the bean's span form, and the setText calls chain because each one
            // returns the holder.
            baseViewHolder.setText(R.id.tv_item_community_title, bean.getSpanTitle())
                    .setText(R.id.tv_item_community_username, bean.authName)
                    .setText(R.id.tv_item_community_time, bean.lastReplyTime);
            // An empty avatar URL skips the load and shows the default picture.
            if (!TextUtils.isEmpty(bean.authAvatar)) {
                ImageLoaderUtils.display(mContext, iconView, bean.authAvatar);
            } else {
                // Cancels any pending load on this recycled avatar view so that a late result
                // cannot replace the default picture set on the next line.
                Glide.clear(iconView);
                iconView.setImageResource(R.drawable.person_img);
            }

            ImageView bigCover = baseViewHolder.getView(R.id.im_item_community_bigcover);
            LinearLayout smallCoverView = baseViewHolder.getView(R.id.ll_item_community_smallcover);

            String cover = bean.cover;
            if(TextUtils.isEmpty(cover)){
                bigCover.setVisibility(View.GONE);
                smallCoverView.setVisibility(View.GONE);
            }else {
                // The cover holds comma-separated URLs, and String.split drops trailing empty
                // parts: "a,b" gives two entries, "a," gives one and "," gives none. With none,
                // neither branch below runs and both cover views keep their earlier visibility.
                String[] split = cover.split(",");
                int length = split.length;

                // A single URL shows the large cover and hides the row of small ones.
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
                        // With exactly two URLs the third small slot is cleared, so a recycled row
                        // does not keep a third picture from an earlier topic.
                        ImageView cover3 = baseViewHolder.getView(R.id.im_item_community_smallcover_3);
                        Glide.clear(cover3);
                        cover3.setImageDrawable(null);
                    }
                }
            }
        }
    }
}
