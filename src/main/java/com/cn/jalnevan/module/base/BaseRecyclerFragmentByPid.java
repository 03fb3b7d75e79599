/*
 * Pages by cursor instead of page number: each request sends flag "0" and a pid holding the
 * timestamp of the last item from the previous successful response, empty on the first request and
 * after a refresh. The response is parsed twice, once into the generic ResultBean for the list and
 * once into BaseListEntity to read that timestamp, and onRequestSuccess runs before setListData,
 * so the cursor is updated before the next load-more.
 */
package com.cn.jalnevan.module.base;

import com.alibaba.fastjson.JSON;
import com.cn.jalnevan.module.entity.BaseListEntity;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.util.JsonUtils;

import java.util.List;

import okhttp3.Call;

/**
 * RecyclerView基类
 */
public abstract class BaseRecyclerFragmentByPid<T> extends BaseRecyclerFragment<T> {

    private String mTimestamp = "";

    /**
     * 网络加载数据
     */
    @Override
    protected void getNetRequest() {
        //pid为上次返回列表中最后一条的时间戳
        mParms.put("flag", "0");
        mParms.put("pid", mTimestamp);

        OkAPI.get(mUrl, mParms, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    ResultBean<PageBean<T>> resultBean = JSON.parseObject(response, getType());
                    // A null bean or null result leaves items null and takes the error branch
                    // instead of throwing.
                    boolean success = resultBean != null && resultBean.isSuccess();
                    List<T> items = success && resultBean.getResult() != null ? resultBean.getResult().getItems() : null;
                    if (resultBean != null && success && items != null) {
                        onRequestSuccess(response);
                        setListData(resultBean);
                    } else {
                        onError(null, new Exception("网络异常..."), id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null, e, id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                onRequestError(e);
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void onRequestSuccess(String response) {
        super.onRequestSuccess(response);
        BaseListEntity baseEntity = JsonUtils.json2Object(response, BaseListEntity.class);
        if (baseEntity != null
                && baseEntity.result != null) {
            final List<BaseListEntity.ResultBean.ListBean> list = baseEntity.result.list;
            // An empty or missing list leaves mTimestamp unchanged, so the next request repeats
            // the same pid.
            if (list != null && !list.isEmpty()) {
                //最后一个的标识
                mTimestamp = list.get(list.size() - 1).timestamp;
            }
        }
    }


    @Override
    public void onRefresh() {
        // Reset before super.onRefresh, because that call sends the new request, which must carry
        // an empty pid.
        mTimestamp = "";
        super.onRefresh();
    }
}
