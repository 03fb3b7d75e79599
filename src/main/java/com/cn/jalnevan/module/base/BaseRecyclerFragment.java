/*
 * Generic base for a fragment showing an HTTP-loaded paged list with pull-to-refresh, load-more
 * and an empty/error placeholder. initData wires the adapter and listeners, copies the subclass
 * URL and parameters into mParms and sends the first request. Each request adds the current
 * pageNo; a parsed success goes through onRequestSuccess then setListData, which appends items and
 * decides whether another page exists. Subclasses supply the URL, extra parameters, adapter and
 * the fastjson Type used for parsing; refresh restarts from page 1, and failures go through
 * onRequestError.
 */
package com.cn.jalnevan.module.base;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.base.PageBean;
import com.cn.jalnevan.module.entity.base.ResultBean;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.util.TDevice;
import com.cn.jalnevan.widget.EmptyLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * RecyclerView基类
 */
public abstract class BaseRecyclerFragment<T> extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected EmptyLayout mEmptyLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected String mUrl;
    /**
     * Query parameters shared by every request; subclass entries are merged once in initParms, and
     * pageNo is rewritten on each request, so any pageNo the subclass supplies is replaced.
     */
    protected Map<String, String> mParms = new HashMap<>();
    protected int pageNo = 1;   //第几页
    /**
     * 1 when the last response reported a further page; setListData advances pageNo only on 1, and
     * onLoadMoreRequested fetches only when this is not 0.
     */
    protected int mIsHasNext = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recyclerview;
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mSwipeRefreshLayout = root.findViewById(R.id.srl_fragment_base);
        mRecyclerView = root.findViewById(R.id.rv_fragment_base);
        mEmptyLayout = root.findViewById(R.id.emptylayout_fragment_base);
    }

    @Override
    protected void initData() {
        mAdapter = getBaseQuickAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    //拖动时隐藏键盘
                    try {
                        // Hides the keyboard from the focused view as soon as dragging starts; any
                        // exception here is ignored so scrolling carries on.
                        if (null != getActivity() && null != getActivity().getCurrentFocus()) {
                            TDevice.hideSoftKeyboard(getActivity().getCurrentFocus());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.YELLOW);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEmptyLayout.setOnClickListener(this);

        setAdapterLoadAnimation();

        // initParms must run before getNetRequest, because it sets the mUrl the first request
        // uses.
        initParms();
        getNetRequest();
        // Attached after the first request is sent; until a response sets mIsHasNext, a load-more
        // trigger finds 0 and just ends loading.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    /**
     * Adapter添加动画
     * 默认有
     */
    protected void setAdapterLoadAnimation() {
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mAdapter.isFirstOnly(true);
    }

    /**
     * 网络加载数据
     */
    protected void getNetRequest() {
        //请求参数
        mParms.put("pageNo", String.valueOf(pageNo));

        OkAPI.get(mUrl, mParms, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                // Any exception while parsing or reading the result, such as malformed JSON or a
                // missing result object, is passed to onError, so the adapter still leaves its
                // loading state.
                try {
                    ResultBean<PageBean<T>> resultBean = JSON.parseObject(response, getType());
                    boolean success = resultBean.isSuccess();
                    List<T> items = resultBean.getResult().getItems();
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


    protected void setListData(ResultBean<PageBean<T>> resultBean) {
        // Example: a page-1 response with isHasNext 1 moves pageNo to 2 for the next load-more;
        // any other value ends load-more and leaves pageNo unchanged.
        mIsHasNext = resultBean.getResult().getIsHasNext();
        if (mIsHasNext == 1) {
            pageNo++;
        } else {
            mAdapter.loadMoreEnd();
        }

        addData(resultBean);
        mAdapter.loadMoreComplete();

        // With items present the placeholder is hidden; with none it shows the no-data state, or
        // stays hidden when isNeedEmptyView returns false.
        if (mAdapter.getItemCount() > 0) {
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setErrorType(isNeedEmptyView() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        }
    }

    /**
     * 添加数据
     */
    protected void addData(ResultBean<PageBean<T>> resultBean) {
        mAdapter.addData(resultBean.getResult().getItems());
    }


    /**
     * 请求成功
     */
    protected void onRequestSuccess(String response) {

    }

    /**
     * 请求失败
     */
    protected void onRequestError(Exception e) {
        // The error placeholder only replaces an empty list, so a failed later page keeps the
        // items already shown.
        if (mAdapter.getItemCount() == 0 && isNeedEmptyView()) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    private void initParms() {
        mUrl = getParamsUrl();
        Map<? extends String, ? extends String> stringMap = getParamsMap();
        if (stringMap != null) {
            mParms.putAll(stringMap);
        }
    }

    /**
     * 请求连接
     *
     * @return 请求的相对url地址
     */
    protected abstract String getParamsUrl();

    /**
     * 上拉的请求参数
     *
     * @return 请求参数
     */
    protected abstract Map<? extends String, ? extends String> getParamsMap();

    /**
     * 获取适配器
     *
     * @return 适配器
     */
    protected abstract BaseQuickAdapter<T, BaseViewHolder> getBaseQuickAdapter();

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }


    /**
     * 是否需要
     *
     * @return 是否需要空白页
     */
    protected boolean isNeedEmptyView() {
        return true;
    }

    /**
     * 获取泛型
     */
    protected abstract Type getType();

    /**
     * 设置加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Posted to the RecyclerView so the request starts on a later turn of the UI thread rather
        // than inside the adapter's current callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mIsHasNext == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    getNetRequest();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Clears items and resets paging before the new request, so page 1 replaces the old list
        // rather than extending it.
        mAdapter.setNewData(null);
        pageNo = 1;
        mIsHasNext = 0;
        getNetRequest();

        // The spinner is hidden right after the request is sent, not when the response arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        // Tapping the placeholder shows its loading state and reloads from page 1.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        onRefresh();
    }
}
