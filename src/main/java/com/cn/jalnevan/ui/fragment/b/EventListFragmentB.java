/*
 * Shows a paged list of events from the activity list URL with no extra parameters, parsing
 * replies as a ResultBean of a PageBean of EventEntity and drawing rows with EventListAdapterB.
 * newInstance attaches the bundle as arguments, but nothing in this class reads them.
 */
package com.cn.jalnevan.ui.fragment.b;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.module.entity.b.EventEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.b.EventListAdapterB;

import java.lang.reflect.Type;
import java.util.Map;

public class EventListFragmentB extends BaseRecyclerFragment<EventEntity> {
    public static EventListFragmentB newInstance(Bundle bundle) {
        EventListFragmentB eventListFragmentB = new EventListFragmentB();
        eventListFragmentB.setArguments(bundle);
        return eventListFragmentB;
    }

    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
         return null;
    }

    @Override
    protected Type getType() {

        // The anonymous subclass keeps the nested generic type so fastjson can build EventEntity
        // items inside the page.
        return new TypeReference<ResultBean<PageBean<EventEntity>>>() {
        }.getType();
    }

    @Override
    protected String getParamsUrl() {

        return UrlManager.getActivityList;
    }

    @Override
    protected BaseQuickAdapter<EventEntity, BaseViewHolder> getBaseQuickAdapter() {
        return new EventListAdapterB();
    }
}
