/*
 * Supplies the account log list to BaseRecyclerFragment: the account log URL, no extra parameters,
 * the fastjson Type for a ResultBean wrapping a PageBean of AccountLogEntity, and
 * AccountLogAdapterB for the rows.
 */
package com.cn.jalnevan.ui.fragment.b;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.module.entity.b.AccountLogEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.b.AccountLogAdapterB;

import java.lang.reflect.Type;
import java.util.Map;

public class AccountLogFragmentB extends BaseRecyclerFragment<AccountLogEntity> {


    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {

        return null;
    }

    @Override
    protected Type getType() {

        // The anonymous TypeReference subclass keeps the full nested generic type, which erasure
        // would otherwise drop, so fastjson can build the inner entities.
        return new TypeReference<ResultBean<PageBean<AccountLogEntity>>>() {
        }.getType();
    }

    @Override
    protected String getParamsUrl() {

        return UrlManager.getAccountLogList;
    }

    @Override
    protected BaseQuickAdapter<AccountLogEntity, BaseViewHolder> getBaseQuickAdapter() {

        return new AccountLogAdapterB(mContext,null);
    }

}
