/*
 * Shows a paged list of articles of one numeric type: initBundle reads the type from the bundle
 * and getParamsMap sends it as type with the article list request. It extends the ByPid variant of
 * the base recycler fragment and supplies the URL, the parse Type and ArticleAdapterB.
 */
package com.cn.jalnevan.ui.fragment.b;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.module.base.BaseRecyclerFragmentByPid;
import com.cn.jalnevan.module.entity.b.ArticleEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.b.ArticleAdapterB;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ArticleListFragmentB extends BaseRecyclerFragmentByPid<ArticleEntity> {
    /**
     * Stays 1 if initBundle has not run or the bundle lacks bundle_article_type.
     */
    public int mType=1;

    public static ArticleListFragmentB newInstance(Bundle args) {
        ArticleListFragmentB articleListFragmentB = new ArticleListFragmentB();
        articleListFragmentB.setArguments(args);
        return articleListFragmentB;
    }

    @Override
    protected Map<? extends String, ? extends String> getParamsMap() {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("type",String.valueOf(mType));
        return stringStringHashMap;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Example: bundle_article_type 3 makes getParamsMap send type=3, and a missing key gives
        // 1.
        mType=bundle.getInt("bundle_article_type",1);
    }

    @Override
    protected Type getType() {

        return new TypeReference<ResultBean<PageBean<ArticleEntity>>>(){}.getType();
    }

    @Override
    protected String getParamsUrl() {

        return UrlManager.getArticleList;
    }

    @Override
    protected BaseQuickAdapter<ArticleEntity, BaseViewHolder> getBaseQuickAdapter() {

        return new ArticleAdapterB(null);
    }

}
