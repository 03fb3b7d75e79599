/*
 * Lists recharge and withdrawal records filtered by type and status, which initBundle reads from
 * the bundle and getParamsMap sends with the recharge cash list request. It extends
 * BaseRecyclerFragmentByPid, sets TAG in initBundle, returns an empty OkAPI tag, and renders
 * RechargeCashEntity pages with RechargeCashAdapterB.
 */
package com.cn.jalnevan.ui.fragment.b;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.module.base.BaseRecyclerFragmentByPid;
import com.cn.jalnevan.module.entity.b.RechargeCashEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.b.RechargeCashAdapterB;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 充值提现
 */

public class RechargeCashListFragmentB extends BaseRecyclerFragmentByPid<RechargeCashEntity> {
    /************************** 参数定义区start ********************************/
    int mType=0;
    /**
     * Defaults are type 0 and status 99. Each getInt in initBundle uses the same default, so an
     * empty bundle sends type=0 and status=99.
     */
    int mStatus=99;
    /*************************** 参数定义区end *********************************/
    public static RechargeCashListFragmentB newInstance(Bundle bundle) {
        RechargeCashListFragmentB rechargeCashRecordsFragmentB = new RechargeCashListFragmentB();
        rechargeCashRecordsFragmentB.setArguments(bundle);
        return rechargeCashRecordsFragmentB;
    }

    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("status",String.valueOf(mStatus));
        stringStringHashMap.put("type",String.valueOf(mType));
        return stringStringHashMap;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The bundle is used without a null check, so initBundle needs a non-null bundle.
        mStatus=  bundle.getInt("bundle_rechargecash_status",99);
        mType=  bundle.getInt("bundle_rechargecash_type",0);
        TAG = "RechargeCashActivity";
    }

    @Override
    protected Type getType() {

        return new TypeReference<ResultBean<PageBean<RechargeCashEntity>>>(){}.getType();
    }

    @Override
    protected String getParamsUrl() {
        return UrlManager.getRechargeCashList;
    }

    @Override
    protected BaseQuickAdapter<RechargeCashEntity, BaseViewHolder> getBaseQuickAdapter() {

        // Created with a null list, so the adapter starts with an empty list.
        return new RechargeCashAdapterB(null);
    }

    @Override
    protected String getOkAPITag() {
        return "";
    }

}
