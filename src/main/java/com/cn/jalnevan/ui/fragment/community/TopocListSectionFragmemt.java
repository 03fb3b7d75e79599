/*
 * Loads a paged topic list for one forum section, shaped by options read from the fragment's
 * arguments. initBundle fills the section type, the section id, an author-only switch and a
 * single-line-content switch. getParamsMap turns the first three into request parameters, and
 * getBaseQuickAdapter hands the last one to the adapter. Each field keeps its default when the
 * bundle or the key is absent.
 */
package com.cn.jalnevan.ui.fragment.community;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.module.entity.community.listbean.ListBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.community.TopicAdapterNew;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TopocListSectionFragmemt extends BaseRecyclerFragment<ListBean> {

    protected Map<String, String> mHashMap = new HashMap<>();
    protected int pageNo = 1;
    public int mType = 0;
    public int mSid = 0;
    /**
     * When true, the list is limited to the current user's topics by sending their id as authorId;
     * when false, authorId is sent as an empty string.
     */
    public boolean mIsAuthor = false;
    /**
     * Read when the adapter is created, so it must already be set from the bundle by then, or the
     * adapter gets false.
     */
    public boolean mIsContentSingleLine = false;
    private TopicAdapterNew mTopicAdapterNew;

    public static TopocListSectionFragmemt newInstance(Bundle args) {
        TopocListSectionFragmemt fragment = new TopocListSectionFragmemt();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        HashMap<String, String> params = new HashMap<>();
        String bbsUid = App.get("userinfo_bbsUid", "");
        params.put("bbsUid", bbsUid);
        params.put("type", String.valueOf(mType));
        params.put("sid", String.valueOf(mSid));
        // The search string is always sent empty, so this request carries no text filter.
        params.put("searchStr", "");
        if (mIsAuthor) {
            params.put("authorId", bbsUid);
        } else {
            params.put("authorId", "");
        }
        return params;
    }

    @Override
    protected Type getType() {
        return new TypeReference<ResultBean<PageBean<ListBean>>>() {
        }.getType();
    }

    @Override
    protected String getParamsUrl() {
        return UrlManager.BASE_BBS_URL + "getTopicList";
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        mTopicAdapterNew = new TopicAdapterNew(mContext,null,mIsContentSingleLine);

        return mTopicAdapterNew;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A null bundle leaves all four fields at their defaults. For example, a bundle holding
        // only sid 5 gives type 0, sid 5 and both switches false.
        if (bundle != null) {
            mType = bundle.getInt("bundle_topiclist_type", 0);
            mSid = bundle.getInt("bundle_topiclist_sid", 0);
            mIsContentSingleLine = bundle.getBoolean("bundle_topiclist_iscontentsinleline", false);
            mIsAuthor = bundle.getBoolean("bundle_topiclist_isauthor", false);
        }
    }
}
