/*
 * Builds the home screen of the app. initData starts separate network requests for the image
 * carousel, the recommended project card, four navigation tiles and a vertical notice banner, plus
 * account amounts when the "isload" flag is set. Each subscriber writes its result straight into
 * the views looked up in initWidget. The recommended project may start a ProjectTimer that
 * switches the card between a countdown row and its layouts, and mProjectTimer lets a later load
 * or onDestroy cancel it. Push payloads arriving as events are saved to shared preferences, and
 * initPushImageView reads them back to show or hide the floating push image.
 */
package com.cn.jalnevan.ui.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.FirstEvent;
import com.cn.jalnevan.bus.HomeEvent;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseFragment;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.entity.AccountBean;
import com.cn.jalnevan.module.entity.JpushEntry;
import com.cn.jalnevan.module.entity.fan_bean.ArticleBean;
import com.cn.jalnevan.module.entity.fan_bean.BannerBean;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseListEntity;
import com.cn.jalnevan.module.entity.fan_bean.DetailBean;
import com.cn.jalnevan.module.entity.fan_bean.MarkInfo;
import com.cn.jalnevan.module.entity.fan_bean.NavigateBean;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.TaoBaoAdapter;
import com.cn.jalnevan.ui.banner.BannerUtil;
import com.cn.jalnevan.util.FastJsonUtil;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;
import com.cn.jalnevan.utilsfromlrtz.RegexUtil;
import com.cn.jalnevan.widget.MySeekBar;
import com.cn.jalnevan.widget.MySwipeRefreshLayout;
import com.cn.jalnevan.widget.VerticalBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页Fragment
 *
 */

public class HomeFragment extends BaseFragment implements
        OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private MySwipeRefreshLayout mSwipeRefreshLayout;

    private MySeekBar mSeekBar;
    private ImageView mImPush, mImStatistics, mImInvitation, mImNewbies, mImAboutus;
    private ImageButton mIbtnScan;
    private VerticalBannerView mBannerTaobao;
    private ConvenientBanner mBanner;

    private TextView mTvYqhyDescribe;
    private TextView mTvXszxDescribe;
    private TextView mTvPttjDescribe;
    private TextView mTvAboutDescribe;

    private TextView mTvPttj;
    private TextView mTvYqhy;
    private TextView mTvXszx;
    private TextView mTvAbout;

    private TextView mTvInsurance;
    private TextView mTvProjectName;
    private TextView mTvProjectProgress;
    private TextView mTvProjectYearRate;
    private TextView mTvProjectAddRate;
    private TextView mTvProjectdate;
    private TextView mTvProjectdateType;
    private TextView mTvCountdown;
    private TextView mTvIsNew;

    private LinearLayout mLlPttj;
    private LinearLayout mLlYqhy;
    private LinearLayout mLlXszx;
    private LinearLayout mLlGylr;
    private LinearLayout mLlCountdown;
    private LinearLayout mLlItemNewProject;
    private RelativeLayout mRlInsurance;
    private RelativeLayout mRlNow;
    private RelativeLayout mRlFinish;


    /**
     * Read from shared preferences by initPushImageView. The push-image click opens it only when
     * it is non-empty and passes RegexUtil.isUrl.
     */
    private String mPushLinkUrl;
    /**
     * Set by getRecommendproject. It stays null until the first successful load, and until then a
     * tap on the project card shows a toast instead of opening the detail screen.
     */
    private String mProjectId;
    /**
     * Holds at most one live countdown. getRecommendproject cancels the old timer before creating
     * a new one, and onDestroy cancels whatever is left.
     */
    private ProjectTimer mProjectTimer;

    /**
     * Parallel to mUrls: index i in both lists belongs to the same banner page, so onItemClick can
     * map a clicked page back to its link.
     */
    List<String> mImagesPath = new ArrayList<>();
    List<String> mUrls = new ArrayList<>();

    /**
     * Used only by onRefresh to stop the refresh spinner after a fixed delay.
     */
    Handler handler = new Handler();
    Map<String, String> map = new HashMap<>();
    private List<ArticleBean> mTaobaoBannerList = new ArrayList<>();
    /**
     * Set once an adapter is attached to mBannerTaobao. Until then onResume does not call start()
     * on the notice banner.
     */
    private boolean mBannerTaobaoHaveSetAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // These requests run independently, so their responses can arrive in any order. Each one
        // updates only its own views.
        getBannerLlist();//获取banner
        getRecommendproject();//获取推荐标
        getNavigate();//获取导航
        getTaobaoBanner();//获取淘宝公告
        // The default is false, so the account request is skipped when the key was never stored.
        boolean isload = App.get("isload", false);
        if (isload) {
            getAccountInfo();//帐户信息
        }
    }

    private void getTaobaoBanner() {
        HashMap<String, String> param = new HashMap<>();
        param.put("pid", "");
        param.put("flag", "1");
        // The parameter map is passed through FanUrlUtils.encrypt before it reaches the API call,
        // as getBannerLlist also does.
        addSubscribe(FanHttpApi.Api().getArticleList(FanUrlUtils.encrypt(param))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<DetailBean<ArticleBean>>() {
                    @Override
                    public void onNext(DetailBean<ArticleBean> data) {
                        // The list is cleared first so a repeated load replaces the notices
                        // instead of appending to them.
                        mTaobaoBannerList.clear();


                        mTaobaoBannerList.addAll(data.list);
                        // A new adapter is built on every successful load. Setting the flag
                        // afterwards lets onResume restart the banner safely.
                        mBannerTaobao.setAdapter(new TaoBaoAdapter(mContext, mTaobaoBannerList));
                        mBannerTaobaoHaveSetAdapter = true;
                        mBannerTaobao.start();
                    }
                }));

    }

    private void getNavigate() {
        addSubscribe(FanHttpApi.Api().getNavigate()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseListEntity<NavigateBean>>() {
                    @Override
                    public void onNext(BaseResponseListEntity<NavigateBean> data) {
                        // If result is null, the tiles keep whatever text and images they already
                        // show.
                        if (data.result != null) {
                            for (NavigateBean navigateBean : data.result) {
                                // sort picks the tile: 1 statistics, 2 invitation, 3 newbie, 4
                                // about us. Other values are ignored, and a later entry with the
                                // same sort overwrites an earlier one.
                                int sort = navigateBean.sort;
                                if (sort == 1) {
                                    mTvPttj.setText(navigateBean.name);
                                    mTvPttjDescribe.setText(navigateBean.describe);
                                    ImageLoaderUtils.display(getContext(), mImStatistics, navigateBean.img);
                                } else if (sort == 2) {
                                    mTvYqhy.setText(navigateBean.name);
                                    mTvYqhyDescribe.setText(navigateBean.describe);
                                    ImageLoaderUtils.display(getContext(), mImInvitation, navigateBean.img);
                                } else if (sort == 3) {
                                    mTvXszx.setText(navigateBean.name);
                                    mTvXszxDescribe.setText(navigateBean.describe);
                                    ImageLoaderUtils.display(getContext(), mImNewbies, navigateBean.img);
                                } else if (sort == 4) {
                                    mTvAbout.setText(navigateBean.name);
                                    mTvAboutDescribe.setText(navigateBean.describe);
                                    ImageLoaderUtils.display(getContext(), mImAboutus, navigateBean.img);
                                }
                            }
                        }
                    }
                }));
    }

    private void getRecommendproject() {
        addSubscribe(FanHttpApi.Api().getHomeProjectById()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<MarkInfo>() {
                    @Override
                    public void onNext(MarkInfo bean) {
                        if (bean != null) {
                            // Cancelling first keeps two timers from writing to the countdown text
                            // at once. Hiding the countdown row here lets the code below choose
                            // the layout.
                            if (mProjectTimer != null) {
                                mProjectTimer.cancel();
                                mProjectTimer = null;
                                mLlCountdown.setVisibility(View.GONE);
                            }
                            String name = bean.name;
                            double addRate = bean.addRate;
                            double yearRate = bean.yearRate;
                            int cycle = bean.cycle;//期限
                            int cycleType = bean.cycleType;//项目期限类型
                            int isnovice = bean.isNovice;//是否新手标
                            // Guarded against null, unlike the other card views.
                            if (mTvIsNew != null) {
                                mTvIsNew.setVisibility(isnovice == 1 ? View.VISIBLE : View.GONE);
                            }

                            mProjectId = bean.id;//项目id
                            double scales = bean.scales;
                            // The cast truncates: scales 99.6 puts the seek bar at 99 while the
                            // text below shows "99.6%".
                            int progress = (int) scales;//进度
                            // Below 100 the "now" layout is shown; at 100 or more the "finish"
                            // layout is shown.
                            if (scales < 100) {
                                mRlNow.setVisibility(View.VISIBLE);
                                mRlFinish.setVisibility(View.GONE);
                            } else {
                                mRlNow.setVisibility(View.GONE);
                                mRlFinish.setVisibility(View.VISIBLE);
                            }

                            mSeekBar.setProgress(progress);
                            mTvProjectProgress.setText(scales + "%");


                            long countdown = bean.countdown;//剩余时间
                            // -1 means no countdown. Any other value is taken as seconds and
                            // multiplied into milliseconds, so 90 gives a 90000 ms timer ticking
                            // every second. A value of 0 makes CountDownTimer call onFinish at
                            // once.
                            if (countdown != -1) {
                                mProjectTimer = new ProjectTimer(1000 * countdown, 1000);
                                mProjectTimer.start();
                            }

                            mTvProjectName.setText(name);
                            // The extra rate is shown only when positive, so 1.5 displays as
                            // "+1.5%".
                            if (addRate > 0) {
                                mTvProjectAddRate.setText("+" + addRate + "%");
                                mTvProjectAddRate.setVisibility(View.VISIBLE);
                            } else {
                                mTvProjectAddRate.setVisibility(View.GONE);
                            }
                            // cycleType is clamped into 1..5 before it is passed to
                            // UiUtils.getLimitDateRange4Home, so 0 becomes 1 and 7 becomes 5.
                            if (cycleType < 1) {
                                cycleType = 1;
                            }
                            if (cycleType > 5) {
                                cycleType = 5;
                            }
                            String limitDateRange = UiUtils.getLimitDateRange4Home(cycleType);
                            // The int is turned into a String because TextView.setText(int) would
                            // treat the number as a resource id.
                            mTvProjectdate.setText(cycle + "");
                            mTvProjectdateType.setText(limitDateRange);

                            // String.valueOf on a double always keeps a decimal part, so a rate of
                            // 12 shows as "12.0".
                            mTvProjectYearRate.setText(String.valueOf(yearRate));
                        }
                    }
                }));
    }

    /**
     * 获取Banner
     */
    private void getBannerLlist() {

        HashMap<String, String> param = new HashMap<>();
        param.put("type", "1");
        addSubscribe(FanHttpApi.Api().getHomeBanner(FanUrlUtils.encrypt(param))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseListEntity<BannerBean>>() {
                    @Override
                    public void onNext(BaseResponseListEntity<BannerBean> data) {
                        // Both lists are cleared together, and each url and path is added in the
                        // same loop pass, so their indices stay aligned.
                        mImagesPath.clear();
                        mUrls.clear();
                        for (BannerBean bannerBean : data.result) {
                            mUrls.add(bannerBean.url);
                            mImagesPath.add(bannerBean.path);

                        }
                        // The carousel is rebuilt from image paths only. Clicks are resolved
                        // through mUrls by position.
                        new BannerUtil().setBanner(mBanner, mImagesPath);
                    }
                }));
    }

    /**
     * 获取个人用户具体信息
     */
    public void getAccountInfo() {
        String url = UrlManager.getAccountInfo;
        // No query parameters are sent. TAG is passed along with the request.
        OkAPI.get(url, null, TAG, new StrCall() {

            @Override
            public void onSuccess(String response, int id) {
                // Parsing and field access share one try block. Any failure, including a missing
                // result or accountObj, is only printed, and the stored amounts stay unchanged.
                try {
                    AccountBean accountBean = FastJsonUtil.myParse(response, AccountBean.class);
                    AccountBean.ResultBean.AccountObjBean accountObjBean = accountBean.result.accountObj;
                    // All seven amounts are written in one editor. apply() saves them without
                    // blocking the caller.
                    App.getPreferences()
                            .edit()
                            .putString("accountobj_collect", accountObjBean.collect)//代收款
                            .putString("accountobj_dueincapital", accountObjBean.dueinCapital)//待收本金
                            .putString("accountobj_dueininterest", accountObjBean.dueinInterest)//带收利息
                            .putString("accountobj_frozen", accountObjBean.frozen)//冻结金额
                            .putString("accountobj_repay", accountObjBean.repay)//已回款
                            .putString("accountobj_total", accountObjBean.total)//账户总额
                            .putString("accountobj_usable", accountObjBean.usable)//可用余额
                            .apply();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 初始化View
     */
    @Override
    protected void initWidget(View rootView) {
        // The request callbacks use these fields without null checks, so they must be assigned
        // before any response arrives.
        mSwipeRefreshLayout = (MySwipeRefreshLayout) rootView.findViewById(R.id.swiperefreshlayout_fm_home);
        mSeekBar = (MySeekBar) rootView.findViewById(R.id.seekbar_fm_home_project);
        mImPush = (ImageView) rootView.findViewById(R.id.im_fm_home_push);
        mImStatistics = (ImageView) rootView.findViewById(R.id.im_fm_home_statistics);
        mImInvitation = (ImageView) rootView.findViewById(R.id.im_fm_home_invitation);
        mImNewbies = (ImageView) rootView.findViewById(R.id.im_fm_home_newbies);
        mImAboutus = (ImageView) rootView.findViewById(R.id.im_fm_home_aboutus);
        mIbtnScan = (ImageButton) rootView.findViewById(R.id.ibtn_fm_home_scan);
        mBannerTaobao = (VerticalBannerView) rootView.findViewById(R.id.banner_fm_home_taobao);
        mBanner = (ConvenientBanner) rootView.findViewById(R.id.cb_fm_home_convenientBanner);

        mTvYqhyDescribe = (TextView) rootView.findViewById(R.id.tv_fm_home_yqhy_describe);
        mTvXszxDescribe = (TextView) rootView.findViewById(R.id.tv_fm_home_xszx_describe);
        mTvPttjDescribe = (TextView) rootView.findViewById(R.id.tv_fm_home_pttj_describe);
        mTvAboutDescribe = (TextView) rootView.findViewById(R.id.tv_fm_home_aboutus_describe);

        mTvPttj = (TextView) rootView.findViewById(R.id.tv_fm_home_pttj);
        mTvYqhy = (TextView) rootView.findViewById(R.id.tv_fm_home_yqhy);
        mTvXszx = (TextView) rootView.findViewById(R.id.tv_fm_home_xszx);
        mTvAbout = (TextView) rootView.findViewById(R.id.tv_fm_home_aboutus);

        mTvInsurance = (TextView) rootView.findViewById(R.id.tv_fm_home_insurance);
        mTvProjectName = (TextView) rootView.findViewById(R.id.tv_fm_home_project_name);//标名
        mTvProjectProgress = (TextView) rootView.findViewById(R.id.tv_fm_home_progress);//进度
        mTvProjectYearRate = (TextView) rootView.findViewById(R.id.tv_fm_home_yearrate);//收益率
        mTvProjectAddRate = (TextView) rootView.findViewById(R.id.tv_fm_home_addrate);//加息率
        mTvProjectdate = (TextView) rootView.findViewById(R.id.tv_fm_home_projectdate);//项目期限
        mTvProjectdateType = (TextView) rootView.findViewById(R.id.tv_fm_home_projectdateType);//项目期限类型
        mTvCountdown = (TextView) rootView.findViewById(R.id.tv_fm_home_countdown);//倒计时
        mTvIsNew = (TextView) rootView.findViewById(R.id.tv_fm_home_new);//新手标

        mLlPttj = (LinearLayout) rootView.findViewById(R.id.ll_fm_home_pttj);
        mLlYqhy = (LinearLayout) rootView.findViewById(R.id.ll_fm_home_yqhy);
        mLlXszx = (LinearLayout) rootView.findViewById(R.id.ll_fm_home_xszx);
        mLlGylr = (LinearLayout) rootView.findViewById(R.id.ll_fm_home_gylr);
        mLlCountdown = (LinearLayout) rootView.findViewById(R.id.ll_fm_home_countdown);//抢标&倒计时
        mLlItemNewProject = (LinearLayout) rootView.findViewById(R.id.ll_fm_home_project);//推荐标的点击

        mRlInsurance = (RelativeLayout) rootView.findViewById(R.id.rl_fm_home_insurance);//四重保障
        mRlNow = (RelativeLayout) rootView.findViewById(R.id.rl_fm_home_now);
        mRlFinish = (RelativeLayout) rootView.findViewById(R.id.rl_fm_home_finish);

        // One listener serves every clickable view here, and onClick tells them apart by view id.
        mBanner.setOnItemClickListener(this);
        mLlPttj.setOnClickListener(this);
        mLlYqhy.setOnClickListener(this);
        mLlXszx.setOnClickListener(this);
        mLlGylr.setOnClickListener(this);
        mLlGylr.setOnClickListener(this);
        mImPush.setOnClickListener(this);
        mIbtnScan.setOnClickListener(this);
        mLlItemNewProject.setOnClickListener(this);
        mRlInsurance.setOnClickListener(this);


        // Html.fromHtml turns the font tags into coloured spans inside a single TextView.
        mTvInsurance.setText(Html.fromHtml("<font color=#FF904D>四重</font>" + "<font color=black>-安全保障</font>"));
        mTvYqhyDescribe.setText(Html.fromHtml("享<font color=#FF904D>1980元</font>礼包"));
        mTvXszxDescribe.setText(Html.fromHtml("年化率<font color=#FF904D>15.00%</font>"));

        // A pull gesture calls onRefresh on this fragment.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(
                android.graphics.Color.RED,
                android.graphics.Color.BLUE, android.graphics.Color.YELLOW);


        // Applies whatever push payload was saved earlier, so the floating image survives a new
        // view.
        initPushImageView();

    }

    @Override
    public void onItemClick(int position) {
        // position indexes mUrls, which getBannerLlist filled in the same order as the images. An
        // empty link is ignored.
        if (!TextUtils.isEmpty(mUrls.get(position))) {
            UiHelper.gotoWebOrTopicActivity(mContext, mUrls.get(position));
        }
    }

    /**
     * 初始化Fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds ButterKnife-annotated members to the root view. onDestroyView releases the
        // binding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_fm_home_scan:
                UiHelper.showScanActivity(mContext);
                break;
            case R.id.ll_fm_home_project:
                // mProjectId is empty before the first successful project load, so the user gets a
                // retry message instead of a detail screen.
                if (TextUtils.isEmpty(mProjectId)) {
                    ToastUtils.showTextToast("网络异常,请稍后重试!");
                } else {
                    UiHelper.showProductDetailActivity(mContext, mProjectId);
                }
                break;
            case R.id.im_fm_home_push:
                //验证是否为链接
                if (!TextUtils.isEmpty(mPushLinkUrl) && RegexUtil.isUrl(mPushLinkUrl)) {
                    UiHelper.gotoWebActivity(mContext, "", mPushLinkUrl);
                }
                break;
            case R.id.ll_fm_home_pttj:
                UiHelper.showStatisticsActivity(mContext);
                break;
            case R.id.ll_fm_home_yqhy:
                // Each static page is built from UrlManager.WAP_BASE_URL plus a relative path and
                // opened in the web screen with an empty title.
                String yqhyurl = UrlManager.WAP_BASE_URL + "views/static/my/myInvite.html";
                UiHelper.gotoWebActivity(mContext, "", yqhyurl);
                break;
            case R.id.ll_fm_home_xszx:
                // This tile does not navigate itself. It only posts a FirstEvent on the default
                // EventBus.
                EventBus.getDefault().post(new FirstEvent());
                break;
            case R.id.ll_fm_home_gylr:
                String urlgylr = UrlManager.WAP_BASE_URL + "views/static/infomation/aboutus.html";
                UiHelper.gotoWebActivity(mContext, "", urlgylr);
                break;
            case R.id.rl_fm_home_insurance:
                String urlinsurance = UrlManager.WAP_BASE_URL + "views/static/infomation/security.html";
                UiHelper.gotoWebActivity(mContext, "", urlinsurance);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Refresh reloads only the carousel, the project card and the tiles. The notice banner and
        // account amounts are left as they are.
        getBannerLlist();
        getRecommendproject();
        getNavigate();
        /**
         * 假设耗时操作 1.5s 完成
         */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 1500);
    }

    /**
     * An inner class rather than a static one, so its callbacks can reach the fragment's views
     * directly.
     */
    private class ProjectTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ProjectTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick hides both status layouts and shows the countdown row, so the countdown
            // overrides the choice made in getRecommendproject.
            mRlNow.setVisibility(View.GONE);
            mRlFinish.setVisibility(View.GONE);
            mLlCountdown.setVisibility(View.VISIBLE);
            // Split the remaining time into whole minutes and leftover seconds. For example,
            // 125000 ms gives minutes = 2 and 125 - 120 = 5, which displays as "2分5秒".
            long minutes = millisUntilFinished / 1000 / 60;
            mTvCountdown.setText(minutes + "分" + ((millisUntilFinished / 1000) - 60 * minutes) + "秒");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the card always switches to the "now" layout, whatever
            // scales was.
            mLlCountdown.setVisibility(View.GONE);
            mRlFinish.setVisibility(View.GONE);
            mRlNow.setVisibility(View.VISIBLE);
        }
    }

    public void onResume() {
        super.onResume();

        // Without an adapter, the notice banner has nothing to scroll, so start() waits for the
        // first notice load.
        if (mBannerTaobaoHaveSetAdapter) {
            mBannerTaobao.start();
        }
        // The carousel turns one page every 2000 ms while the fragment is resumed.
        mBanner.startTurning(2000);
    }

    public void onPause() {
        super.onPause();

        // Both banners stop scrolling while the fragment is paused. onResume starts them again.
        mBannerTaobao.stop();
        mBanner.stopTurning();
    }

    public void onDestroy() {
        // Cancelling stops further ticks and onFinish from touching views after the fragment is
        // destroyed.
        if (mProjectTimer != null) {
            mProjectTimer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onJpushEntry(JpushEntry event) {
        String nid = event.nid;
        // Only events whose nid is "activity" are handled. TextUtils.equals also returns false for
        // a null nid.
        if (TextUtils.equals(nid, "activity")) {
            SharedPreferences push_sp = App.getInstance().getSharedPreferences("jpush_sp_name", Context.MODE_PRIVATE);
            String imgPath = event.imgPath;
            String linkUrl = event.linkUrl;
            int isClose = event.isClose;
            // The three values are saved first, and initPushImageView then reads them back, so the
            // same path runs here and in initWidget.
            push_sp.edit()
                    .putString("push_activity_imgpath", imgPath)
                    .putString("push_activity_linkurl", linkUrl)
                    .putInt("push_activity_isclose", isClose)
                    .apply();
            initPushImageView();
        }
    }

    @Subscribe
    public void onJpushEntry(LoginEvent event) {
        getRecommendproject();
    }

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        // A HomeEvent also reloads only the recommended project card.
        getRecommendproject();
    }


    /**
     * 初始化推送的图片控件
     */
    private void initPushImageView() {
        SharedPreferences push_sp = App.getInstance().getSharedPreferences("jpush_sp_name", Context.MODE_PRIVATE);
        String imgPath = push_sp.getString("push_activity_imgpath", "");
        mPushLinkUrl = push_sp.getString("push_activity_linkurl", "");
        // The default isClose of 1 keeps the image hidden when no push has ever been saved.
        int isClose = push_sp.getInt("push_activity_isclose", 1);
        // 1 hides the image. Any other value shows it, but only when an image path was saved.
        if (isClose == 1) {
            mImPush.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(imgPath)) {
                ImageLoaderUtils.display(App.getInstance(), mImPush, imgPath);
                mImPush.setVisibility(View.VISIBLE);
            } else {
                mImPush.setVisibility(View.GONE);
            }
        }
    }

}
