/*
 * Lists RedEntity entries from the welfare list URL, the same URL InterestListFragmentB uses,
 * sending mType as type. There is no initBundle override, so the bundle passed to newInstance is
 * attached but does not change mType; replies are parsed as a ResultBean of a PageBean of
 * RedEntity and drawn with RedAdapterB.
 */
package com.cn.jalnevan.ui.fragment.b;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.module.entity.b.RedEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.b.RedAdapterB;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 卡券列表
 */
public class RedListFragmentB extends BaseRecyclerFragment<RedEntity> {
    /************************** 参数定义区start ********************************/
    int mType=0;
    /*************************** 参数定义区end *********************************/

    public static RedListFragmentB newInstance(Bundle bundle) {
        RedListFragmentB redListFragmentB = new RedListFragmentB();
        redListFragmentB.setArguments(bundle);
        return redListFragmentB;
    }

    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // Example: with mType left at 0 the request carries type=0.
        stringStringHashMap.put("type",String.valueOf(mType));
        return stringStringHashMap;
    }



    @Override
    protected Type getType() {

        // The anonymous subclass keeps the nested generic type so fastjson can build RedEntity
        // items.
        return new TypeReference<ResultBean<PageBean<RedEntity>>>(){}.getType();
    }

    @Override
    protected String getParamsUrl() {

        return UrlManager.getWelfareList;
    }

    @Override
    protected BaseQuickAdapter<RedEntity, BaseViewHolder> getBaseQuickAdapter() {

        return new RedAdapterB();
    }

}
