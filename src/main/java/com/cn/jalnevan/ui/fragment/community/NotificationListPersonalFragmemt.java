/*
 * Loads the current user's notifications as a paged list from the forum backend. It uses the same
 * base-fragment hooks as the collected-topics list, but with its own endpoint, response type and
 * adapter, and it sends only the user id, with no author filter.
 */
package com.cn.jalnevan.ui.fragment.community;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.module.entity.community.listbean.NotificationEntity;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.community.NotificationAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class NotificationListPersonalFragmemt extends BaseRecyclerFragment<NotificationEntity> {


    private NotificationAdapter mNotificationAdapter;

    public static NotificationListPersonalFragmemt newInstance(Bundle args) {
        NotificationListPersonalFragmemt fragment = new NotificationListPersonalFragmemt();
        fragment.setArguments(args);
        return fragment;
    }

    public static NotificationListPersonalFragmemt newInstance() {
        return newInstance(null);
    }


    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        HashMap<String, String> params = new HashMap<>();
        // Stored forum user id, or the given default when nothing has been stored.
        String bbsUid = App.get("userinfo_bbsUid", "");
        params.put("bbsUid", bbsUid);
        return  params;
    }

    @Override
    protected Type getType() {
        // Parsed as a result that wraps a page of NotificationEntity, matching this fragment's own
        // element type.
        return new TypeReference<ResultBean<PageBean<NotificationEntity>>>() {
        }.getType();
    }

    @Override
    protected String getParamsUrl() {
        return UrlManager.BASE_BBS_URL + "getNotifi";
    }

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        // Created with a null data list; the adapter holds no rows when it is built.
        mNotificationAdapter = new NotificationAdapter(mContext,null);

        return mNotificationAdapter;
    }

}
