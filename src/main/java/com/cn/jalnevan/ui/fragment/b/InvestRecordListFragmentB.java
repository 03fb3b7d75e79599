/*
 * Lists the investment records of one project: initBundle takes the project id from the fragment
 * arguments and getParamsMap sends it as projectId with the invest records request. Replies are
 * parsed as a ResultBean of a PageBean of InvestRecordEntity and rendered with
 * InvestRecordAdapterB.
 */
package com.cn.jalnevan.ui.fragment.b;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.module.base.BaseRecyclerFragmentByPid;
import com.cn.jalnevan.module.entity.b.InvestRecordEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.b.InvestRecordAdapterB;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 投资记录
 */

public class InvestRecordListFragmentB extends BaseRecyclerFragmentByPid<InvestRecordEntity> {
    /************************** 参数定义区start ********************************/
    String mProjectId ="";
    /*************************** 参数定义区end *********************************/

    public static InvestRecordListFragmentB newInstance(Bundle bundle) {
        InvestRecordListFragmentB investRecordListFragmentB = new InvestRecordListFragmentB();
        investRecordListFragmentB.setArguments(bundle);
        return investRecordListFragmentB;
    }

    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // The projectId key is put on every request, with an empty value when no id was supplied.
        stringStringHashMap.put("projectId",mProjectId);
        return stringStringHashMap;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Reads getArguments() rather than the bundle parameter, so arguments must already be set,
        // as newInstance does; getString with a default returns that default for a missing or null
        // id, so mProjectId does not become null here.
        mProjectId=  getArguments().      getString("bundle_projectid","");
    }

    @Override
    protected Type getType() {

        return new TypeReference<ResultBean<PageBean<InvestRecordEntity>>>(){}.getType();
    }

    @Override
    protected String getParamsUrl() {

        return UrlManager.getinvestRecords;
    }

    @Override
    protected BaseQuickAdapter<InvestRecordEntity, BaseViewHolder> getBaseQuickAdapter() {

        return new InvestRecordAdapterB(null);
    }

}
