/*
 * Lists project investments filtered by past and status, which initBundle reads from the bundle
 * and getParamsMap sends with the project invest list request. initBundle also sets TAG; replies
 * are parsed as a ResultBean of a PageBean of ProjectInvestEntity and rendered with
 * ProjectInvestListAdapterB.
 */
package com.cn.jalnevan.ui.fragment.b;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.module.entity.b.ProjectInvestEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.b.ProjectInvestListAdapterB;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 项目投资
 */

public class ProjectInvestListFragmentB extends BaseRecyclerFragment<ProjectInvestEntity> {
    /************************** 参数定义区start ********************************/
     int mPast=99;
     /**
      * Example: a bundle holding only bundle_projectinvest_status 2 sends status=2 and past=99.
      */
     int mStatus=99;

    /*************************** 参数定义区end *********************************/
    public static ProjectInvestListFragmentB newInstance(Bundle bundle) {
        ProjectInvestListFragmentB projectInvestRecordFragmentB = new ProjectInvestListFragmentB();
        projectInvestRecordFragmentB.setArguments(bundle);
        return projectInvestRecordFragmentB;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The bundle is read with no null check, so initBundle needs a non-null bundle.
        mPast=bundle.getInt("bundle_projectinvest_past",99);
        mStatus=bundle.getInt("bundle_projectinvest_status",99);
        // TAG is set here, before requests are built, whereas the collect list sets it inside
        // getParamsMap.
        TAG = "ProjectInvestListActivity";
    }

    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        // A HashMap keeps no insertion order, so putting status before past does not fix their
        // order.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("status",String.valueOf(mStatus));
        stringStringHashMap.put("past",String.valueOf(mPast));
        return stringStringHashMap;
    }

    @Override
    protected String getOkAPITag() {
        return "";
    }

    @Override
    protected Type getType() {

        return new TypeReference<ResultBean<PageBean<ProjectInvestEntity>>>(){}.getType();
    }

    @Override
    protected String getParamsUrl() {

        return UrlManager.getProjectInvestList;
    }

    @Override
    protected BaseQuickAdapter<ProjectInvestEntity, BaseViewHolder> getBaseQuickAdapter() {
        return new ProjectInvestListAdapterB();
    }

}
