/*
 * Loads the current user's collected topics as a paged list from the forum backend. Each override
 * supplies one piece the base recycler fragment asks for: the request parameters, the endpoint
 * URL, the response type to parse and the adapter that renders the rows.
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
import com.cn.jalnevan.module.entity.community.listbean.NotificationEntity;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.community.TopicAdapterNew;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CollectListPersonalFragmemt extends BaseRecyclerFragment<NotificationEntity> {


    private TopicAdapterNew mTopicAdapterNew;

    /**
     * Arguments may be null, and the no-argument factory below passes exactly that.
     */
    public static CollectListPersonalFragmemt newInstance(Bundle args) {
        CollectListPersonalFragmemt fragment = new CollectListPersonalFragmemt();
        fragment.setArguments(args);
        return fragment;
    }

    public static CollectListPersonalFragmemt newInstance() {
        return newInstance(null);
    }


    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        HashMap<String, String> params = new HashMap<>();
        // Reads the stored forum user id, or the given default when none is stored; the same id is
        // sent both as the requester and as the author filter.
        String bbsUid = App.get("userinfo_bbsUid", "");
        params.put("bbsUid", bbsUid);
        params.put("authorId", bbsUid);
        return  params;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeReference subclass keeps the full generic type, so the JSON result can
        // be parsed into a page of ListBean entries.
        return new TypeReference<ResultBean<PageBean<ListBean>>>() {
        }.getType();
    }

    @Override
    protected String getParamsUrl() {
        return UrlManager.BASE_BBS_URL + "getCollectByUser";
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // The adapter starts with a null data list and its third argument fixed to true.
        mTopicAdapterNew = new TopicAdapterNew(mContext,null,true);

        return mTopicAdapterNew;
    }

}
