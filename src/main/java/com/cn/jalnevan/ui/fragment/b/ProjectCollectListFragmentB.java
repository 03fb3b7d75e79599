/*
 * Lists collected projects filtered by past and status, both read from the fragment arguments in
 * initBundle and sent with the project collect list request by getParamsMap. Replies are parsed as
 * a ResultBean of a PageBean of ProjectCollectEntity and rendered with ProjectCollectListAdapterB.
 */
package com.cn.jalnevan.ui.fragment.b;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.module.entity.b.ProjectCollectEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.b.ProjectCollectListAdapterB;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 收藏记录
 */

public class ProjectCollectListFragmentB extends BaseRecyclerFragment<ProjectCollectEntity> {
    /************************** 参数定义区start ********************************/
    private int mPast=99;
    /**
     * Both filters start at 99 and keep it when the bundle is null or lacks the key, so an empty
     * bundle sends past=99 and status=99.
     */
    private int mStatus=99;

    /*************************** 参数定义区end *********************************/

    public static ProjectCollectListFragmentB newInstance(Bundle bundle) {
        ProjectCollectListFragmentB projectCollectRecordsFragmentB = new ProjectCollectListFragmentB();
        projectCollectRecordsFragmentB.setArguments(bundle);
        return projectCollectRecordsFragmentB;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if(bundle!=null){
            mPast=bundle.getInt("bundle_projectcollect_past",99);
            mStatus=bundle.getInt("bundle_projectcollect_status",99);
        }
    }

    @Override
    protected String getParamsUrl() {

        return UrlManager.getProjectCollectList;
    }

    @Override
    protected BaseQuickAdapter<ProjectCollectEntity, BaseViewHolder> getBaseQuickAdapter() {
        return new ProjectCollectListAdapterB();
    }

    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        // TAG is reassigned each time parameters are built, so code reading TAG before the first
        // request still sees its earlier value.
        TAG = "ProjectCollectListActivity";
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("past",String.valueOf(mPast));
        stringStringHashMap.put("status",String.valueOf(mStatus));
        return stringStringHashMap;
    }

    @Override
    protected String getOkAPITag() {
        // Returns an empty tag, as the invest and recharge lists also do.
        return "";
    }

    @Override
    protected Type getType() {

        return new TypeReference<ResultBean<PageBean<ProjectCollectEntity>>>(){}.getType();
    }

}
