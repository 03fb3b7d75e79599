/*
 * Shows the community screen: a vertical list of topics whose header holds a search entry, an
 * image banner and a horizontal list of sections. initData reads the stored bbsUid into mHashMap,
 * then builds the header, which starts the section and banner requests. It then attaches the topic
 * adapter, requests page 1 and registers load-more. Each successful topic page adds the header on
 * page 1, appends the items, advances pageNo and records isHasNext, which onLoadMoreRequested uses
 * to request again or end. Banner rotation starts and stops with onResume and onPause, but only
 * when more than one banner URL is loaded.
 */
package com.cn.jalnevan.ui.activity.community;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.entity.BannerList;
import com.cn.jalnevan.module.entity.community.SectionListEntity;
import com.cn.jalnevan.module.entity.community.TopicList;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.community.SectionAdapter;
import com.cn.jalnevan.ui.adapter.community.TopicAdapter;
import com.cn.jalnevan.ui.banner.BannerUtil;
import com.cn.jalnevan.util.FastJsonUtil;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：  社区*/
public class CommunityActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These fields are filled by the generated ViewBinder from the activity_community layout.
     */
    @Bind(R.id.ib_title_community_search)
    ImageButton mIbSearch;
    @Bind(R.id.ib_title_community_back)
    ImageButton mIbBack;
    @Bind(R.id.tv_title_community_middle)
    TextView mTvMiddle;
    @Bind(R.id.ib_title_community_personal)
    ImageButton mIbPersonal;//头像
    @Bind(R.id.ib_title_community_share)
    ImageButton mIbTitleCommunityShare;//分享
    @Bind(R.id.ib_title_community_release)
    ImageButton mIbTitleCommunityRelease;//发布
    @Bind(R.id.rl_title_rl)
    RelativeLayout mRlTitleRl;
    /**
     * mUrls and mImagesPath are parallel lists: index i in both comes from the same banner entry.
     * mUrls' size decides whether rotation runs, and its entries are the banner click targets.
     */
    List<String> mUrls = new ArrayList<>();
    List<String> mImagesPath = new ArrayList<>();
    private ConvenientBanner mBanner;
    private SectionAdapter mSectionAdapter;
    private TopicAdapter mTopicAdapter;
    @Bind(R.id.recyclerview_ac_community_topic)
    RecyclerView mTopicRecyclerview;
    private int mWidth;
    private int mHeight;
    private int mSize;
    private View mHeadView;
    /**
     * mSectionList is handed to SectionAdapter, so refilling it and notifying the adapter updates
     * the header's section row.
     */
    private List<SectionListEntity.ResultBean> mSectionList = new ArrayList<>();
    /**
     * mTopicList is handed to TopicAdapter, so pages added through addData land in this list, and
     * item clicks read ids from it.
     */
    private List<TopicList.ResultBean.ListBean> mTopicList = new ArrayList<>();
    /**
     * Base request parameters carrying bbsUid; the banner and topic requests copy it before adding
     * their own keys.
     */
    private HashMap<String, String> mHashMap;
    private String mTopicListUrl = UrlManager.BASE_BBS_URL + "getTopicList";
    /**
     * Reused across pages: each request overwrites pageNo and type, so only the latest values are
     * sent.
     */
    private HashMap<String, String> mTopicParms = new HashMap<>();
    /**
     * The next page to request. It starts at 1 and rises only after a page has parsed
     * successfully.
     */
    private int pageNo = 1;

    @Override
    protected void initWidget() {
        super.initWidget();
        mIbPersonal.setVisibility(View.VISIBLE);
    }

    /**
     * 开始轮播
     */
    @Override
    public void onResume() {
        super.onResume();
        // Rotation needs at least two images; with zero or one banner nothing turns. mBanner is
        // null until getHeadView has run.
        if (mUrls.size() > 1 && mBanner != null) {
            mBanner.startTurning(2000);
        }
    }

    /**
     * 暂停轮播
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mUrls.size() > 1 && mBanner != null) {
            mBanner.stopTurning();
        }
    }

    @Override
    protected void initData() {
        mTopicList.clear();
        mSectionList.clear();
        // An empty string is sent as bbsUid when nothing has been stored.
        String bbsUid = SharedPreferenceUtils.getString(this, "userinfo_bbsUid", "");
        mHashMap = new HashMap<>();
        mHashMap.put("bbsUid", bbsUid);
        // Must come after mHashMap is set, because getHeadView immediately starts the section and
        // banner requests that read it.
        mHeadView = getHeadView();
        LinearLayoutManager linearLayoutManagerV = new LinearLayoutManager(this);
        linearLayoutManagerV.setOrientation(LinearLayoutManager.VERTICAL);
        mTopicRecyclerview.setLayoutManager(linearLayoutManagerV);
        mTopicRecyclerview.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String tid = mTopicList.get(position).id;
                // Topics without an id are ignored instead of opening an empty detail page.
                if (!TextUtils.isEmpty(tid)) {
                    UiHelper.showBBSDetailActivity(CommunityActivity.this, tid);
                }
            }
        });
        mTopicAdapter = new TopicAdapter(this, mTopicList);
        mTopicAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mTopicAdapter.isFirstOnly(false);
        mTopicRecyclerview.setAdapter(mTopicAdapter);
        // The first request uses pageNo 1; later pages come only through onLoadMoreRequested.
        getTopicList();//加载话题列表
        mTopicAdapter.setOnLoadMoreListener(this, mTopicRecyclerview);
    }

    /**
     * 获取版块列表
     */
    private void initSection() {
        // Replaces the whole section list on success. A parse result or result list that is null
        // leaves the current sections unchanged.
        String url = UrlManager.BASE_BBS_URL + "getSectionList";
        OkAPI.get(url, mHashMap, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                SectionListEntity parse = JsonUtils.json2Object(response, SectionListEntity.class);
                if (parse != null && parse.result != null) {
                    List<SectionListEntity.ResultBean> list = parse.result;
                    mSectionList.clear();
                    mSectionList.addAll(list);
                    mSectionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取话题列表
     */
    private void getTopicList() {
        // Re-applies bbsUid and the current page each call. For example, after page 1 succeeds,
        // pageNo is 2 and the next call sends pageNo=2 with type=1.
        mTopicParms.putAll(mHashMap);
        mTopicParms.put("pageNo", String.valueOf(pageNo));
        mTopicParms.put("type", "1");
        OkAPI.get(mTopicListUrl, mTopicParms, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject object = JSONObject.parseObject(response.toString());
                    if (object != null) {
                        // Reading "result" throws when the field is absent. The catch below turns
                        // that into loadMoreFail, with pageNo unchanged.
                        JSONObject.parseObject(object.get("result").toString());
                        TopicList topicList = FastJsonUtil.myParse(response, TopicList.class);
                        // 1 means the server has another page, 0 means this was the last one.
                        mIsHasNext = topicList.result.isHasNext;
                        // The header is added only after the first page arrives, so it is attached
                        // once and never before any topics exist.
                        if (pageNo == 1) {
                            mTopicAdapter.addHeaderView(mHeadView);
                        }
                        // The page number advances only after a successful parse, so a failed page
                        // is requested again with the same number.
                        pageNo++;
                        List<TopicList.ResultBean.ListBean> beanList = topicList.result.list;
                        mTopicAdapter.addData(beanList);
                        mTopicAdapter.loadMoreComplete();
                    }
                } catch (Exception e) {
                    // Any parse or null-field failure marks load-more as failed, so the adapter
                    // can offer a retry.
                    mTopicAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mTopicAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_community;
    }

    /**
     * Bound by the ViewBinder to the back and personal buttons only.
     */
    @OnClick({R.id.ib_title_community_back, R.id.ib_title_community_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_community_back://返回
                finish();
                break;
            case R.id.ib_title_community_personal://个人中心
                // The "isload" flag chooses between the personal community page and the login
                // screen; it defaults to false, which means login.
                boolean isload = SharedPreferenceUtils.getBoolean(App.getInstance(), "isload", false);
                if (isload) {
                    UiHelper.showMyCommunityActivity(this);
                } else {
                    UiHelper.showLoginActivity(this);
                }
                break;
        }
    }

    /**
     * Set from each successful topic response. Before the first response it is 0.
     */
    private int mIsHasNext = 0;//0就是没有下一页,1的时候是有下一页

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the check to the list's next message-loop pass rather than running it
        // inside the adapter's callback.
        mTopicRecyclerview.post(new Runnable() {
            @Override
            public void run() {
                // For example, if the last page returned isHasNext 0, the adapter shows its end
                // state and no further request is sent.
                if (mIsHasNext == 0) {//0的时候没有下一页了
                    mTopicAdapter.loadMoreEnd();
                } else {
                    //话题请求
                    getTopicList();
                }
            }
        });
    }

    /**
     * 加载头布局
     */
    private View getHeadView() {
        // Inflated without a parent, so layout params are set explicitly further down before it
        // becomes the adapter header.
        View headView = getLayoutInflater().inflate(R.layout.headview_community, null);
        RelativeLayout rlSearch = (RelativeLayout) headView.findViewById(R.id.rl_ac_community_search);
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiHelper.showSearchActivity(CommunityActivity.this);
            }
        });
        mBanner = (ConvenientBanner) headView.findViewById(R.id.banner_ac_community_convenientBanner);
        RecyclerView sectionRecyclerview = (RecyclerView) headView.findViewById(R.id.recyclerview_ac_community_section);
        mBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads mUrls at the banner's position; an empty URL for that slide does nothing.
                if (!TextUtils.isEmpty(mUrls.get(position))) {
                    UiHelper.gotoWebOrTopicActivity(CommunityActivity.this, mUrls.get(position));
                }
            }
        });
        // Both requests run asynchronously; their callbacks fill mSectionList and the banner
        // images later.
        initSection();
        getBannerLlist();
        // Full width and wrapped height, so the header spans the list and is only as tall as its
        // content.
        headView.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayoutManager linearLayoutManagerH = new LinearLayoutManager(this);
        linearLayoutManagerH.setOrientation(LinearLayoutManager.HORIZONTAL);
        sectionRecyclerview.setLayoutManager(linearLayoutManagerH);
        sectionRecyclerview.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check against mSectionList guards clicks on positions that have no
                // loaded section.
                if (mSectionList.size() > position) {
                    SectionListEntity.ResultBean bean = mSectionAdapter.getData().get(position);
                    int id = bean.id;
                    String img = bean.img;
                    String name = bean.name;
                    String explain = bean.explain;
                    int state = bean.topicStatus;
                    LogUtil.e("state", "" + state);
                    UiHelper.showSectionActivity(CommunityActivity.this, explain, id, name, img, state);
                }

            }
        });
        // Shares mSectionList, so initSection's clear-and-add followed by notifyDataSetChanged
        // refreshes this row.
        mSectionAdapter = new SectionAdapter(this, mSectionList);
        mSectionAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        sectionRecyclerview.setAdapter(mSectionAdapter);
        return headView;
    }

    /**
     * 获取轮播图
     */
    private void getBannerLlist() {
        String url = UrlManager.getBannerList;
        HashMap<String, String> hashMap = new HashMap<>();
        // Copies the base parameters so that adding type 5 here does not change mHashMap for other
        // requests.
        hashMap.putAll(mHashMap);
        hashMap.put("type", "5");
        OkAPI.get(url, hashMap, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                BannerList parse = FastJsonUtil.myParse(response, BannerList.class);
                if (parse != null && parse.result != null) {
                    // Both lists are cleared together so that their indices stay aligned with the
                    // new banner entries.
                    mImagesPath.clear();
                    mUrls.clear();
                    List<BannerList.Banner> list = parse.result;
                    for (int i = 0; i < list.size(); i++) {
                        BannerList.Banner banner = list.get(i);
                        String url = banner.url;
                        String path = banner.path;
                        mUrls.add(url);
                        mImagesPath.add(path);
                    }
                    // Gives the banner the image paths only; click targets come from mUrls at the
                    // same index.
                    new BannerUtil().setBanner(mBanner, mImagesPath);
                }
            }
        });
    }
}
