/*
 * Loads a paged JSON list with GET requests and shows it in a ListView, with pull-to-refresh,
 * load-more, a footer status line and an empty-state view for no data or network errors. A
 * subclass supplies the URL, extra parameters, the adapter, and UpDataUi, which parses each
 * response into mList. onCreateView fills the common parameters and calls initview. onViewCreated
 * then creates the adapter, merges the parameters and sends the first request. Refresh gestures,
 * load-more gestures and taps on the empty view all lead to requestData. pageNo, mIsRefresh and
 * mList are shared between the request callback and the gesture handlers, so the page sent next
 * depends on the last response.
 */
package com.cn.jalnevan.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.net.volleyutil.LrtzCallBackListener;
import com.cn.jalnevan.util.DensityUtil;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.util.VolleyUtil;
import com.cn.jalnevan.widget.EmptyLayout;
import com.cn.jalnevan.widget.SuperRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseListFragmentNew<T> extends Fragment implements AdapterView.OnItemClickListener,SuperRefreshLayout.SuperRefreshLayoutListener, View.OnClickListener {



    protected Context mContext;

    //下拉刷新控件
    protected SuperRefreshLayout mSwipeLayout;
    protected EmptyLayout mEmptyLayout;
    protected ListView mLv;

    private TextView mFooterText;
    private View mFooterView;

    private boolean mIsRefresh;
    //判断是否有下一页
    private int mIsHasNext;

    //参数
    private HashMap<String, String> mParms = new HashMap<>();
    //网络访问地址
    private String mUrl = "";
    //ListView底部View  正在加载  暂无网络状态
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_NO_MORE = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_NET_ERROR = 4;
    public static final int TYPE_NORMAL = 0;
    //请求参数
    protected Map<String, String> mHashMap = new HashMap<String, String>();
    protected BaseAdapter mAdapter;
    protected List<T> mList = new ArrayList<>();
    /**
     * Page to request next; a response with isHasNext 1 advances it, so after loading page 1 it
     * holds 2.
     */
    protected int pageNo = 1;//请求参数1=第一页
    /**
     * Saved by onRefreshing so a failed refresh can put pageNo back, e.g. 3 is saved, the refresh
     * sends 1, it fails, and pageNo returns to 3.
     */
    private int mPageBeforeRefresh = 1;
    /**
     * Time of the first load and of each pull-to-refresh.
     */
    protected long mLastTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_base_list1_new, container, false);
        mLv=(ListView)view.findViewById(R.id.listview_fm_baselist_new);
        mLv.setDividerHeight(DensityUtil.dip2px(App.sContext, 12));
        mSwipeLayout=(SuperRefreshLayout)view.findViewById(R.id.superrefresh_layout);
        mEmptyLayout=(EmptyLayout)view.findViewById(R.id.emptylayout_new);


        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_view_footer, null);
        mFooterText = (TextView) mFooterView.findViewById(R.id.tv_footer);
        ButterKnife.bind(this,view);
        //初始化参数

        String channel = VersionUtil.getAppMetaData(App.sContext, "UMENG_CHANNEL");
        mHashMap.put("OS", "Android");
        mHashMap.put("version", "1.2.0");
        // Sent empty, so the page size is left to the server.
        mHashMap.put("pageSize", "");
        mHashMap.put("channel", channel);
        String token = App.get("userinfo_accesstoken", "");
        String uid = App.get("userinfo_uid", "");
        mHashMap.put("accessToken", token);
        mHashMap.put("apiUid", uid);

        // Runs before onViewCreated, so a subclass can set fields here that getParamsMap reads
        // later in initParms.
        initview();


        return view;
    }
    protected abstract void initview();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLv.setOnItemClickListener(BaseListFragmentNew.this);
        mEmptyLayout.setOnClickListener(this);
        if (isNeedFooter()) {
            mLv.addFooterView(mFooterView);
        }
        App.save("is_firsttime_going", true);
        mSwipeLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.YELLOW);
        mList.clear();
        // The fragment instance keeps its adapter when its view is rebuilt, so the adapter is
        // created only once and always wraps the same mList.
        if (mAdapter == null) {
            mAdapter = getListViewAdapter(mList);
        }
        mLv.setAdapter(mAdapter);
        // Must run before getNetRequest, because it sets mUrl and the merged parameters that the
        // request sends.
        initParms();
        getNetRequest();
        mLastTime = System.currentTimeMillis();
        mSwipeLayout.setSuperRefreshLayoutListener(this);
    }

    /**
     * 是否提示正在加载
     **/
    protected boolean isNeedFooter() {
        return true;
    }

    private void initParms() {
        mUrl = getParamsUrl();
        // Order matters: common values go in first, so a subclass map with the same key overrides
        // them.
        mParms.putAll(mHashMap);
        mParms.put("pageNo", String.valueOf(pageNo));
        Map<? extends String, ? extends String> map = getParamsMap();
        if (map != null) {
            mParms.putAll(map);
        }
    }


    /**
     * 请求数据方法
     **/
    protected void requestData() {
       // The request is asynchronous, so setting the footer to "loading" after sending it still
       // happens before any response arrives.
       getNetRequest();
        setFooterType(TYPE_LOADING);
    }

    /**
     * 请求数据方法//使用volly请求
     **/
    protected void getNetRequest() {
        // Re-put on every call because mParms outlives each request and pageNo changes between
        // calls.
        mParms.put("pageNo", String.valueOf(pageNo));
        VolleyUtil.doGet(mUrl, mParms, new LrtzCallBackListener() {

            @Override
            public void onSuccess(JSONObject response) {
                try {

                    //通过Fastjson解析原生的json数据
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
                    if (jsonObject != null) {
                        // A response without "result" throws here; the catch sends it to onFailure
                        // like a network error.
                        com.alibaba.fastjson.JSONObject jsonresult = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.get("result").toString());

                        if (jsonresult!=null) {
                            mIsHasNext = jsonresult.getInteger("isHasNext");
                            if (mIsHasNext == 1) {
                                // The page just received is kept, and the next load-more asks for
                                // the following page.
                                pageNo++;
                                mSwipeLayout.setCanLoadMore();
                            } else {
                                mSwipeLayout.setNoMoreData();
                                setFooterType(TYPE_NO_MORE);
                            }
                            if (mIsRefresh) {
                                // Clearing happens only now, after a successful refresh, so a
                                // failed refresh leaves the old rows on screen.
                                mList.clear();
                            }

                            // The subclass appends the parsed items to mList; notifyDataSetChanged
                            // below shows them.
                            UpDataUi(response);

                            mAdapter.notifyDataSetChanged();
                            if (mAdapter.getCount() > 0) {
                                // Counts only the adapter's data rows, not the footer; a short
                                // list is scrolled back to the top only after a refresh.
                                if (mAdapter.getCount() <= 10&&mLv != null) {
                                    if (mIsRefresh)
                                    mLv.smoothScrollToPosition(0);
                                }
                                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                                mSwipeLayout.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                            }
                        } else {
                            setFooterType(TYPE_NO_MORE);
                        }
                        onRequestFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors take the same path as network errors, with a null exception.
                    onFailure(null);
                }
            }


            @Override
            public void onFailure(Exception error) {
                if (mIsRefresh) {
                    // the rows shown stay, so paging goes on from where they end
                    pageNo = mPageBeforeRefresh;
                }
                onRequestError(error);
                onRequestFinish();
            }
        });
    }

    private void onRequestError(Exception error) {
        setFooterType(TYPE_NET_ERROR);

        // The full-screen network error is used only when no rows exist; otherwise only the footer
        // text shows the error.
        if (mAdapter.getCount() == 0) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * 数据请求完成回调
     */
    private void onRequestFinish() {
        // Called after success and after failure, so the next response counts as a refresh only if
        // onRefreshing runs again.
        mIsRefresh = false;
        mSwipeLayout.onLoadComplete();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels queued Volley requests whose tag is App.sContext.
        VolleyUtil.getrequestQueue().cancelAll(App.sContext);
    }

    /**
     * 高级请求使用
     */
    protected abstract Map<? extends String, ? extends String> getParamsMap();

    /**
     * 高级请求使用
     */
    protected abstract String getParamsUrl();

    /**
     * 抽象方法 用于设置Adapter 在onViewCreated方法中使用
     *
     * 传入数据
     */
    public abstract BaseAdapter getListViewAdapter(List<T> list);

    /**
     * 在子类中可以根据json数据填充UI
     * @param response 请求返回的json数据
     */
    protected abstract void UpDataUi(JSONObject response);

     @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }



    @Override
    public void onRefreshing() {//下拉刷新
        this.mLastTime = System.currentTimeMillis();
        App.save("is_firsttime_going", true);
        // Back to the first page. mIsRefresh makes the next successful response replace the list
        // instead of appending to it; a failed refresh goes back to the page before it.
        mPageBeforeRefresh = pageNo;
        pageNo = 1;
        mIsRefresh = true;
        requestData();
    }
    @Override
    public void onLoadMore() {//加载更多
        // pageNo already points past the last page loaded, so requestData fetches the next one.
        App.save("is_firsttime_going", false);
        requestData();
    }

    @Override
    public void onClick(View v) {
        // A tap on the empty view shows its loading state and then runs a full refresh from page
        // 1.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        onRefreshing();
    }

    /**
     * 设置ListView底部视图的文字
     **/
    protected void setFooterType(int type) {
        // getResources throws if the fragment is not attached, for example when a response arrives
        // after detach; the catch stops that from crashing.
        try {
            switch (type) {
                // TYPE_NORMAL shows the same text as TYPE_LOADING; any other value leaves the
                // footer text unchanged.
                case TYPE_NORMAL:
                    mFooterText.setText(getResources().getString(R.string.footer_type_loading));
                    break;
                case TYPE_LOADING:
                    mFooterText.setText(getResources().getString(R.string.footer_type_loading));
                    break;
                case TYPE_NO_MORE:
                    mFooterText.setText(getResources().getString(R.string.footer_type_not_more));
                    break;
                case TYPE_ERROR:
                    mFooterText.setText(getResources().getString(R.string.footer_type_error));
                    break;
                case TYPE_NET_ERROR:
                    mFooterText.setText(getResources().getString(R.string.footer_type_net_error));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
