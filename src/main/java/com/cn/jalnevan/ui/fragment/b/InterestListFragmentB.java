/*
 * Lists welfare entries of one type from the welfare list URL. initBundle reads the type from the
 * arguments, getParamsMap sends it as type, and getBaseQuickAdapter uses it to choose the row
 * adapter, so initBundle has to run before both for the bundled type to apply.
 */
package com.cn.jalnevan.ui.fragment.b;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.module.entity.b.InterestEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.b.InterestAdapterB;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 卡券列表
 */
public class InterestListFragmentB extends BaseRecyclerFragment<InterestEntity> {
    /************************** 参数定义区start ********************************/
    int mType=1;//1. 加息券 2. 体验金

    /*************************** 参数定义区end *********************************/

    public static InterestListFragmentB newInstance(Bundle bundle) {
        InterestListFragmentB interestListFragmentB = new InterestListFragmentB();
        interestListFragmentB.setArguments(bundle);
        return interestListFragmentB;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if(bundle!=null){
            // getInt without a default gives 0 for a missing key, so such a bundle sends type=0
            // and picks InterestAdapterB; a null bundle keeps 1.
            mType=bundle.getInt("bundle_welfare_type");
        }
    }

    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("type",String.valueOf(mType));
        return stringStringHashMap;
    }

    @Override
    protected Type getType() {

        return new TypeReference<ResultBean<PageBean<InterestEntity>>>(){}.getType();
    }

    @Override
    protected String getParamsUrl() {

        return UrlManager.getWelfareList;
    }

    @Override
    protected BaseQuickAdapter<InterestEntity, BaseViewHolder> getBaseQuickAdapter() {
        // Only 2 selects GetExperienceMoneyAdapter; 0, 1 and any other value fall to
        // InterestAdapterB. Changing mType later does not replace an adapter already returned.
        if(mType==2) {
            return new GetExperienceMoneyAdapter(null);
        }else{
            return new InterestAdapterB(null);
        }
    }

}
