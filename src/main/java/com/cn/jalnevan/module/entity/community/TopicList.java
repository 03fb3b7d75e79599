/*
 * Topic list response whose items feed a multi-type list adapter as type 0. Each item can build
 * its title with inline badge icons. getSpanTitle checks top, good and managecomment through
 * hasTop, hasGood and hasManager. It then loads a matching icon from app resources for each set
 * flag and appends the icons after the title in a fixed order.
 */
package com.cn.jalnevan.module.entity.community;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.util.TDevice;
import com.cn.jalnevan.util.improve.SpannableStringUtils;

import java.util.List;

public class TopicList {

    public String code;
    public String accessToken;
    public ResultBean result;
    public String errmsg;

    public static class ResultBean {

        public int isHasNext;
        public List<ListBean> list;

        public static class ListBean implements MultiItemEntity {

            public String cover;
            public String id;
            public String title;
            public String content;
            public String sortContent;
            public String authId;
            public String authName;
            public String authAvatar;
            public String lastReplyTime;
            public String view;
            public int replyCount;
            public int isCollect;
            public int collectCount;
            public int isReport;
            public int top;
            public int good;
            public int managecomment;

            /**
             * 生成 spannable Title
             *
             * @return spannable Title
             */
            public Spannable getSpanTitle() {
                // Stays null when title is null or empty, so callers must handle a null Spannable.
                SpannableStringBuilder spanBuilder = null;
                if (!TextUtils.isEmpty(title)) {
                    // App.sContext must already be set before this runs, because every icon is
                    // resolved through its resources.
                    Resources resources = App.sContext.getResources();
                    // The value from TDevice.dp2px(18) is cast to int and used as both the width
                    // and height of every badge.
                    int badgeSize = (int) TDevice.dp2px(18);
                    SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder(title).append(" ");
                    if (hasTop()) {// 置顶
                        Drawable topDrawable = resources.getDrawable(R.mipmap.bbs_ic_top);
                        // A drawable's bounds start out empty, and an empty-bounded drawable draws
                        // nothing inside text. That is why each badge gets explicit bounds here.
                        topDrawable.setBounds(0, 0, badgeSize, badgeSize);
                        // Each badge is padded by a space on either side. With top and
                        // managecomment set but not good, the result is the title, a space, the
                        // top badge, then the admin badge.
                        builder.append(" ").setDrawable(topDrawable).append(" ");
                    }
                    if (hasGood()) {// 热帖
                        Drawable hotDrawable = resources.getDrawable(R.mipmap.bbs_ic_hot);
                        hotDrawable.setBounds(0, 0, badgeSize, badgeSize);
                        builder.append(" ").setDrawable(hotDrawable).append(" ");
                    }
                    if (hasManager()) {// 帖子管理员
                        Drawable adminDrawable = resources.getDrawable(R.mipmap.bbs_ic_administrators);
                        adminDrawable.setBounds(0, 0, badgeSize, badgeSize);
                        builder.append(" ").setDrawable(adminDrawable).append(" ");
                    }

                    spanBuilder = builder.create();
                }
                return spanBuilder;
            }



            /**
             * Type 0 selects the topic row layout. MessageListContentEntity uses 1.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Only the exact value 1 counts. 0, 2 or any other value means not set, and hasGood
             * and hasManager follow the same rule.
             */
            public boolean hasTop() {
                return top == 1;
            }

            public boolean hasGood() {
                return good == 1;
            }

            public boolean hasManager() {
                return managecomment == 1;
            }
        }

    }
}
