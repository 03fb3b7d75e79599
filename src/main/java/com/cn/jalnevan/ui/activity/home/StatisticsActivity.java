/*
 * Shows three platform totals under an image banner, both fetched from the server with OkAPI.get.
 * initData sends the two requests, and their callbacks parse the JSON to fill the text views and
 * the banner. The banner callback also rebuilds mUrls and mImagesPath. These two lists stay
 * index-aligned, so a click on banner n opens mUrls entry n. A pull-to-refresh posts a delayed
 * Handler message that repeats both requests, and onResume and onPause start and stop banner
 * paging.
 */
package com.cn.jalnevan.ui.activity.home;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.entity.BannerList;
import com.cn.jalnevan.module.entity.StateData;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.banner.BannerUtil;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.UiHelper;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 平台数据统计页面：交易总额，待收总额，用户数量
 */
public class StatisticsActivity extends BaseActivity implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.ib_ac_statistics_title)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_ac_statistics_title)
    TextView mTvTitle;
    @Bind(R.id.cb_ac_static_convenientBanner)
    ConvenientBanner mBanner;
    @Bind(R.id.tv_statistics_amounttotal)
    TextView mTvAmounTtotal;
    @Bind(R.id.tv_statistics_collectinteresttotal)
    TextView mTvCollectInterestTotal;
    @Bind(R.id.tv_statistics_userSize)
    TextView mTvUserSize;
    @Bind(R.id.swiperefreshlayout_ac_statistics)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.activity_statistics)
    PercentLinearLayout mActivityStatistics;
    @Bind(R.id.scrollview_ac_statistics)
    ScrollView mScrollView;


    /**
     * Parallel lists: entry i of each comes from the same banner item. Both lists are cleared and
     * refilled together in getBannerLlist.
     */
    List<String> mImagesPath = new ArrayList<>();
    List<String> mUrls = new ArrayList<>();

    // 刷新数据
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getStatData();
            getBannerLlist();
            //刷新完，停止刷新控件
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText("平台统计");

        if (mScrollView != null) {
            // This runs on every scroll. For example, scrolled 120 px down, getScrollY is 120 and
            // refresh is disabled, so dragging down scrolls the content back. At 0, a drag
            // triggers a refresh.
            mScrollView.getViewTreeObserver().addOnScrollChangedListener(
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (mSwipeRefreshLayout != null) {
                                // 容器距顶端的距离(也就是滚走scrollView的高度) 为0时认为滚到顶端
                                mSwipeRefreshLayout.setEnabled(mScrollView.getScrollY() == 0);
                            }
                        }
                    }
            );
        }

        // 设置下拉进度的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.YELLOW);
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        //获取平台数据
        getStatData();
        // The two requests run independently. Each reply fills different views, so the order in
        // which they arrive does not matter.
        getBannerLlist();

    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_statistics;
    }


    @OnClick(R.id.ib_ac_statistics_title)
    public void onClick() {
        finish();
    }

    //开始自动翻页
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (mUrls.size() > 1) {
            // Paging needs at least two banners; with zero or one there is nothing to page
            // through. 2000 is the auto-turning interval passed to the library.
            mBanner.startTurning(2000);
        }
        // Banner clicks are sent to onItemClick in this activity.
        mBanner.setOnItemClickListener(this);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        //停止自动翻页
        if (mUrls.size() > 1) {
            mBanner.stopTurning();
        }
    }

    /**
     * 获取网站平台数据
     */
    private void getStatData() {
        String url = UrlManager.BASE_URL + "getStatData";
        // Only onSuccess is handled. A reply that fails to parse, or has no result, leaves the
        // current text unchanged.
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                StateData stateData = JsonUtils.json2Object(response, StateData.class);
                if (stateData != null && stateData.result != null) {
                    StateData.ResultBean result = stateData.result;
                    String amountTotal = result.amountTotal;
                    mTvAmounTtotal.setText(amountTotal);
                    String collectInterestTotal = result.collectInterestTotal;
                    mTvCollectInterestTotal.setText(collectInterestTotal);
                    String userSize = result.userSize;
                    mTvUserSize.setText(userSize);
                }
            }
        });
    }

    /**
     * 获取Banner数据
     */
    private void getBannerLlist() {
        // The request carries "type" "3" as its only parameter.
        String url = UrlManager.getBannerList;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3");

        OkAPI.get(url, params, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                BannerList bannerList = JsonUtils.json2Object(response, BannerList.class);
                if (bannerList != null && bannerList.result != null) {
                    // The lists are cleared only after a parse that has a result, so an empty or
                    // unreadable reply keeps the previous banner and links.
                    mImagesPath.clear();
                    mUrls.clear();

                    List<BannerList.Banner> list = bannerList.result;
                    for (int i = 0; i < list.size(); i++) {
                        BannerList.Banner banner = list.get(i);
                        String url = banner.url;
                        String path = banner.path;

                        // Each url and path is added, even if null, so the two lists keep equal
                        // length and matching indices.
                        mUrls.add(url);//图片点击的链接
                        mImagesPath.add(path);//图片
                    }
                    BannerUtil bannerUtil = new BannerUtil();
                    // BannerUtil gets only the image paths; the click targets stay in mUrls for
                    // onItemClick.
                    bannerUtil.setBanner(mBanner, mImagesPath);
                }
            }

        });
    }


    //图片点击
    @Override
    public void onItemClick(int position) {
        // TextUtils.isEmpty treats null and "" the same, so a banner without a link ignores
        // clicks. Otherwise UiHelper chooses which screen opens the link.
        if (!TextUtils.isEmpty(mUrls.get(position))) {
            UiHelper.gotoWebOrTopicActivity(this, mUrls.get(position));
        }

    }

    //SwipeRefreshLayout下拉刷新
    @Override
    public void onRefresh() {
        // The refresh waits 1500 ms before the Handler reloads. The message code 0 is not read,
        // because handleMessage treats every message the same.
        mHandler.sendEmptyMessageDelayed(0, 1500);
    }
}
