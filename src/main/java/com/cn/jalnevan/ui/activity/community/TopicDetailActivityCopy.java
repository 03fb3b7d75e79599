/*
 * Shows one forum topic and its paginated replies. initData reads the topic id from the intent and
 * builds a header view whose WebView holds the topic body, then loads replies page by page into a
 * RecyclerView adapter; the header is added only when page 1 arrives. Every request copies
 * mHashMap, which holds the stored bbsUid, and adds its own ids, so initBbsUid has to run before
 * any request. Collect, report and reply actions require the isload flag, call the forum
 * endpoints, and then flip local state or reload the list. The bottom input bar switches between
 * the soft keyboard and an emoji keyboard fragment, and touching the list hides both.
 */
package com.cn.jalnevan.ui.activity.community;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.bus.TopicEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.emoji.Emojicon;
import com.cn.jalnevan.emoji.adapter.KJEmojiFragment;
import com.cn.jalnevan.emoji.fragment.EmojiKeyboardFragment;
import com.cn.jalnevan.emoji.listener.OnEmojiClickListener;
import com.cn.jalnevan.emoji.util.InputHelper;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.entity.community.ReplyListEntity;
import com.cn.jalnevan.module.entity.community.TopicDetail;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.net.okhttp.UrlUtils;
import com.cn.jalnevan.ui.adapter.community.ReplyAdapter;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.util.WebViewUtil;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;
import com.cn.jalnevan.utilsfromlrtz.MD5;
import com.cn.jalnevan.utilsfromlrtz.ParameterSortUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

/**
 * 帖子详情，评论列表
 */
public class TopicDetailActivityCopy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerview_ac_bbsdetail_reply_copy)
    RecyclerView mRecyclerViewReply;
    @Bind(R.id.pb_ac_bbsdetail_pb_copy)
    ProgressBar mProgressBar;
    @Bind(R.id.refreshlayout_ac_bbsdetail_copy)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rl_title_rl)
    RelativeLayout mRlTitleRl;

    private CircleImageView mIcon;
    private TextView mTvAuthName;
    private TextView mTvTime;
    private TextView mTvTitle;
    private TextView mTvComment;
    private TextView mTvCollect;
    private WebView mWebView;
    private ReplyAdapter mReplyAdapter;
    /**
     * This is the backing list handed to ReplyAdapter in initData, and it is cleared before the
     * first load and on every refresh.
     */
    private List<ReplyListEntity.ResultBean.ListBean> mReplyList = new ArrayList<>();
    /**
     * Copied from the server's isHasNext on each reply page. A value of 0 makes
     * onLoadMoreRequested end paging instead of fetching.
     */
    private int mIsHasNext = 0;
    /**
     * Query parameters for getReplyList: the contents of mHashMap plus tid, with pageNo
     * overwritten on each call.
     */
    HashMap<String, String> mReplyParms = new HashMap<>();
    private String mUrl;
    /**
     * The next reply page to request. It starts at 1, grows after each successfully parsed page
     * and is reset by onRefresh; page 1 is also the cue to attach the header.
     */
    protected int pageNo = 1;
    boolean isNeedHeadView = true;
    private View mHeadView;

    private TextView mTvReport;
    private String mTid;
    private int collect = 0;
    /**
     * Base parameters copied into every request; the only key put here is bbsUid, which initBbsUid
     * fills.
     */
    private HashMap<String, String> mHashMap = new HashMap<>();
    /**
     * Time in milliseconds of the last click that onClick accepted, used by its one-second
     * throttle.
     */
    private long mLastClickTime;
    @Bind(R.id.im_ac_bbsdetail_emoji_copy)
    ImageView mImEmoji;
    @Bind(R.id.edt_ac_bbsdetail_content_copy)
    EditText mEditContent;
    @Bind(R.id.im_ac_bbsdetail_send_copy)
    ImageView mImSend;
    /**
     * Id of the reply being answered. The reply button on an item sets it, postReply sends it as
     * rid, and it is cleared after a successful post; null or empty means the post answers the
     * topic itself.
     */
    private String mRid;
    EmojiKeyboardFragment mFragEmojiKeyboard;
    private EmojiKeyboardFragment mEmojiKeyboard;
    /**
     * Topic-level report and collect flags, each 0 or 1, plus the collect count shown in
     * mTvCollect. getTopicDetail sets them from the server, and they are then toggled locally
     * after each successful request.
     */
    private int mIsReport;
    private int mIsCollect;
    private int mCollectCount;
    public KJEmojiFragment emojiFragment = new KJEmojiFragment();

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        // The topic id is read first because every request built below, including the one
        // getHeadView starts, sends it.
        mTid = getIntent().getStringExtra("bbs_tid");
        // mHashMap must hold bbsUid before getHeadView fires getTopicDetail and before mReplyParms
        // copies it further down.
        initBbsUid();
        // This runs early because the list's touch listener and the click handlers call
        // hideAllKeyBoard, which uses mEmojiKeyboard.
        initEmojiKeyboard();


        //<editor-fold desc="回复列表">
        mReplyList.clear();
        //头部
        mHeadView = getHeadView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewReply.setLayoutManager(layoutManager);
        mReplyAdapter = new ReplyAdapter(this, mReplyList);
        mReplyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRecyclerViewReply.addOnItemTouchListener(new OnItemChildClickListener() {

            private ReplyListEntity.ResultBean.ListBean bean;

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any reply item action needs a logged-in user; otherwise the login screen opens
                // and nothing else happens.
                boolean isload = App.get("isload", false);
                if (!isload) {
                    UiHelper.showLoginActivity(TopicDetailActivityCopy.this);
                    return;
                }
                // Positions at or past the data size are ignored, so get never goes out of range.
                if (position < mReplyAdapter.getData().size()) {
                    bean = mReplyAdapter.getData().get(position);
                    if (bean != null) {
                        String id = bean.id;
                        int isReport = bean.isReport;
                        if (!TextUtils.isEmpty(id)) {
                            switch (view.getId()) {
                                case R.id.tv_item_reply_reply:
                                    // Choosing reply only records the target reply's id and
                                    // focuses the input. The request itself is sent when the send
                                    // button is pressed.
                                    mRid = id;
                                    showSoftKeyboard(mEditContent);
                                    break;
                                case R.id.tv_item_reply_report:
                                    // Passing a position of 0 or more makes report update that
                                    // item's isReport flag instead of the topic's flag.
                                    report(id, isReport, position);
                                    break;
                            }
                        }
                    }
                }
            }
        });

        // mUrl and mReplyParms are prepared before setAdapter and the first getReplyList call,
        // which reads both.
        mUrl = UrlManager.BASE_BBS_URL + "getReplyList";
        mReplyParms.clear();
        mReplyParms.putAll(mHashMap);
        mReplyParms.put("tid", mTid);
        mRecyclerViewReply.setAdapter(mReplyAdapter);
        getReplyList();
        // From here on, reaching the end of the list calls onLoadMoreRequested.
        mReplyAdapter.setOnLoadMoreListener(this, mRecyclerViewReply);
        mRefreshLayout.setColorSchemeColors(android.graphics.Color.RED,
                android.graphics.Color.BLUE, android.graphics.Color.YELLOW);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerViewReply.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides both the emoji panel and the soft keyboard on every touch of the list.
                hideAllKeyBoard();
                // Returning false leaves the touch to the RecyclerView, so scrolling and item
                // clicks still work.
                return false;
            }
        });

        //</editor-fold>
    }

    /**
     * 初始化表情控件
     */
    private void initEmojiKeyboard() {
        // The emoji keyboard is a fragment declared in the activity layout and is looked up by id,
        // not created here. Emoji presses insert into mEditContent, and the delete button removes
        // from it, both through InputHelper.
        mEmojiKeyboard = (EmojiKeyboardFragment)
                getSupportFragmentManager().findFragmentById(R.id.frag_emoji_keyboard);
        mEmojiKeyboard.setClipStatusHeight(true);
        mEmojiKeyboard.setOnEmojiClickListener(new OnEmojiClickListener() {
            @Override
            public void onEmojiClick(Emojicon v) {
                InputHelper.inputEmoji(mEditContent, v);
            }

            @Override
            public void onDeleteButtonClick(View v) {
                InputHelper.backspace(mEditContent);
            }
        });
    }


    private void imgReset() {
        // Runs a script in the loaded page that sets every img element to full width with
        // automatic height.
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i];       " +
                "img.style.width = '100%';       img.style.height = 'auto';   " +
                "}" +
                "})()");
    }

    private void initBbsUid() {
        // Reads the stored bbsUid, which is an empty string when none is saved, and overwrites any
        // earlier value in mHashMap. It is called again on login and before the content URL is
        // signed.
        String bbsUid = App.get("userinfo_bbsUid", "");
        mHashMap.put("bbsUid", bbsUid);
    }

    /**
     * 帖子头部
     */
    private View getHeadView() {
        // The header is inflated with no parent, so its layout params are set explicitly below
        // before the adapter adds it.
        View headView = getLayoutInflater().inflate(R.layout.view_post, null);
        mWebView = (WebView) headView.findViewById(R.id.webview_view_post_content);
        mIcon = (CircleImageView) headView.findViewById(R.id.cim_view_post_icon);
        mTvAuthName = (TextView) headView.findViewById(R.id.tv_view_post_name);
        mTvTime = (TextView) headView.findViewById(R.id.tv_view_post_time);
        mTvTitle = (TextView) headView.findViewById(R.id.tv_view_post_title);
        mTvComment = (TextView) headView.findViewById(R.id.tv_view_post_comment);
        mTvCollect = (TextView) headView.findViewById(R.id.tv_view_post_collect);
        mTvReport = (TextView) headView.findViewById(R.id.tv_view_post_report);

        // Load progress of the topic body drives mProgressBar through FenvatroWebChromeClient.
        mWebView.setWebChromeClient(new FenvatroWebChromeClient());

        final WebSettings settings = mWebView.getSettings();
        WebViewUtil.removeJavascriptInterface(mWebView);
        String ua = settings.getUserAgentString();
        // The user agent keeps the WebView's default string and has an app marker and the version
        // code appended.
        settings.setUserAgentString(ua + " LRAPP/1.0.0/Android/" + VersionUtil.getVersionCode(this));
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript is enabled for the content page and for the script that imgReset injects.
        settings.setJavaScriptEnabled(true);

        // The header spans the full list width and wraps its content height.
        headView.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isload = App.get("isload", false);
                if (isload) {
                    // collect receives the current state and sends it as type: 0 when not yet
                    // collected, 1 when already collected.
                    collect(mIsCollect);
                } else {
                    UiHelper.showLoginActivity(TopicDetailActivityCopy.this);
                    return;
                }
            }
        });
        mTvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isload = App.get("isload", false);
                if (!isload) {
                    UiHelper.showLoginActivity(TopicDetailActivityCopy.this);
                    return;
                } else {
                    // The no-argument report acts on the topic itself rather than on a reply.
                    report();
                }
            }
        });

        //<editor-fold desc="获取数据">
        getTopicDetail();
        //</editor-fold>

        //<editor-fold desc="根据是否登陆设置View的是否显示">
        initViewByLogin();
        //</editor-fold>

        return headView;
    }

    /**
     * 根据是否登陆显示是否举报和收藏
     */
    private void initViewByLogin() {
        // An empty stored bbsUid hides the report and collect buttons, and a non-empty one shows
        // them.
        String bbsUid = App.get("userinfo_bbsUid", "");
        if (mTvReport == null || mTvCollect == null) {
            // This returns early if the header views have not been looked up yet.
            return;
        }
        if (TextUtils.isEmpty(bbsUid)) {
            mTvReport.setVisibility(View.GONE);
            mTvCollect.setVisibility(View.GONE);
        } else {
            mTvReport.setVisibility(View.VISIBLE);
            mTvCollect.setVisibility(View.VISIBLE);
        }
    }

    private void getReplyList() {

        // pageNo is written into the shared map on every call, so each request asks for the
        // current page.
        mReplyParms.put("pageNo", String.valueOf(pageNo));

        OkAPI.get(mUrl, mReplyParms, TAG, new StrCall() {

            @Override
            public void onSuccess(String response, int id) {

                try {
                    ReplyListEntity entity = JsonUtils.json2Object(response, ReplyListEntity.class);
                    if (entity != null) {
                        if (entity.result != null) {
                            mIsHasNext = entity.result.isHasNext;
                            List<ReplyListEntity.ResultBean.ListBean> list = entity.result.list;
                            // The header is attached only with the first page. onRefresh removes
                            // it before asking for page 1 again, so it is never added twice.
                            if (pageNo == 1) {
                                mReplyAdapter.addHeaderView(mHeadView);
                            }
                            // pageNo advances only after a successful parse, so a failed page is
                            // requested again on the next load-more.
                            pageNo++;
                            mReplyAdapter.addData(list);
                            mReplyAdapter.loadMoreComplete();

                        }
                    }

                } catch (Exception e) {
                    // Parse failures go to onError, which puts the adapter into its load-more
                    // failure state.
                    onError(null, e, id);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mReplyAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 获取帖子详情
     */
    private void getTopicDetail() {
        // Fills the header from the topic detail response. The topic body is then loaded
        // separately into the WebView from a signed topicContent URL.
        String url = UrlManager.BASE_BBS_URL + "getTopicDetail";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(mHashMap);
        hashMap.put("id", mTid);
        OkAPI.get(url, hashMap, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    TopicDetail topicDetail = JsonUtils.json2Object(response, TopicDetail.class);
                    if (topicDetail != null) {
                        TopicDetail.ResultBean bean = topicDetail.result;
                        if (bean != null) {
                            String title = bean.title;
                            if (!TextUtils.isEmpty(title)) {
                                mTvTitle.setText(title);
                            }
                            String authName = bean.authName;
                            if (!TextUtils.isEmpty(authName)) {
                                mTvAuthName.setText(authName);
                            }
                            String lastReplyTime = bean.lastReplyTime;
                            if (!TextUtils.isEmpty(lastReplyTime)) {
                                mTvTime.setText(lastReplyTime);
                            }

                            mCollectCount = bean.collectCount;
                            if (mTvCollect != null) {
                                // Counts are shown as plain numbers, with 0 shown when the field
                                // is absent from the response.
                                mTvCollect.setText("" + mCollectCount);
                            }
                            int replyCount = bean.replyCount;
                            if (mTvComment != null) {
                                mTvComment.setText("" + replyCount);
                            }
                            String content = bean.content;
                            String authAvatar = bean.authAvatar;
                            if (!TextUtils.isEmpty(authAvatar)) {
                                ImageLoaderUtils.display(App.sContext, mIcon, authAvatar);
                            }
                            // The collect and report flags are stored here, so the header buttons
                            // start toggling from the server's state.
                            mIsCollect = bean.isCollect;
                            initCollect(mIsCollect);
                            mIsReport = bean.isReport;
                            // A report flag of 0 shows the report label; any other value shows the
                            // cancel-report label.
                            mTvReport.setText(mIsReport == 0 ? "举报" : "取消举报");
                            String url = UrlManager.BASE_BBS_URL + "topicContent";
                            HashMap<String, String> hashMap = new HashMap<>();
                            // bbsUid is read again, so the signature covers whoever is logged in
                            // now.
                            initBbsUid();
                            hashMap.putAll(mHashMap);
                            hashMap.put("id", mTid);
                            //<editor-fold desc="创建签名">
                            String sign = ParameterSortUtils.createLinkString(ParameterSortUtils.paraFilter(hashMap)) + OkAPI.KEY;
                            sign = MD5.encryption(sign);
                            hashMap.put("sign", sign);
                            //</editor-fold>
                            //拼接get方式参数
                            final String articleContentUrl = UrlUtils.appendParams(url, hashMap);
                            mWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // Only the exact content URL loads in place. Any other link
                                    // the page tries to open is swallowed, because true is always
                                    // returned.
                                    if (TextUtils.equals(articleContentUrl, url)) {
                                        view.loadUrl(url);
                                    }
                                    return true;
                                }
                            });
                            mWebView.loadUrl(articleContentUrl);
                        }
                    }
                } catch (JSONException e) {
                }

            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_bbsdetail_copy;
    }

    @Override
    public void onLoadMoreRequested() {
        // The check is posted to the RecyclerView's queue, so it runs on a later turn of the UI
        // thread rather than inside the adapter's callback.
        mRecyclerViewReply.post(new Runnable() {
            @Override
            public void run() {
                // Paging ends here when the last response, or the reset in onRefresh, left
                // mIsHasNext at 0; any other value fetches page pageNo.
                if (mIsHasNext == 0) {
                    mReplyAdapter.loadMoreEnd();
                } else {
                    getReplyList();
                }

            }
        });
    }

    @OnClick({R.id.im_ac_bbsdetail_emoji_copy/*表情*/
            , R.id.im_ac_bbsdetail_send_copy/*发送*/,
            R.id.ib_title_community_back
    })
    public void onClick(View view) {
        // Clicks within 1000 ms of the last accepted one are dropped. For example, after an
        // accepted click at 1000, a click at 1500 is ignored and one at 2000 is handled.
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime >= 1000L) {
            mLastClickTime = nowTime;

            switch (view.getId()) {
                case R.id.im_ac_bbsdetail_emoji_copy://表情

                    handleEmojiClick(view);
                    break;
                case R.id.im_ac_bbsdetail_send_copy://发送
                    boolean isload = App.get("isload", false);
                    if (!isload) {
                        UiHelper.showLoginActivity(TopicDetailActivityCopy.this);
                        return;
                    } else {
                        String content = mEditContent.getText().toString();
                        // Empty input shows a toast and sends nothing, while mRid is kept so the
                        // chosen reply can still be answered.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showTextToast("您未输入内容,无法进行评论");
                            return;
                        }
                        hideAllKeyBoard();
                        // A null or empty mRid posts to the topic; any other value answers that
                        // reply.
                        postReply(mRid, content);
                    }
                    break;

                case R.id.ib_title_community_back://返回
                    hideAllKeyBoard();
                    finish();
                    break;
            }

        }
    }

    @Override
    public void onRefresh() {
        // The header is removed first because getReplyList adds it back when page 1 returns.
        mReplyAdapter.removeAllHeaderView();
        mReplyList.clear();//刷新之前得清空数据
        mReplyAdapter.notifyDataSetChanged();
        // Paging is reset before the request so that page 1 is fetched and the header check fires.
        pageNo = 1;
        mIsHasNext = 0;
        getReplyList();

        // Report and collect visibility is re-checked in case the stored bbsUid changed.
        initViewByLogin();

        // The spinner stops at once while the reload continues in the background.
        mRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onTopicEvent(TopicEvent event) {
        // A TopicEvent reloads the header data and the content page.
        getTopicDetail();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // getTopicDetail copies mHashMap at call time, so the new bbsUid is stored first.
        initBbsUid();
        getTopicDetail();
        initViewByLogin();
    }

    private void initCollect(int type) {
        Drawable collect = getResources().getDrawable(R.mipmap.community_details_btn_collect_default);
        Drawable selectedCollect = getResources().getDrawable(R.mipmap.community_details_btn_collect_selected);
        // A type of 0 picks the default icon; any other value picks the selected icon.
        Drawable drawable = type == 0 ? collect : selectedCollect;
        // 必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 设置图片在文字的哪个方向
        if (mTvCollect != null) {
            mTvCollect.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void report() {
        // An empty rid and a position of -1 mark a topic report, and the topic's current mIsReport
        // is sent as type.
        report("", mIsReport, -1);
    }

    /**
     * isCollect is the state before the request and is sent as type. On success the count moves by
     * one and the state flips: 0 gives count + 1 and state 1, while 1 gives count - 1 (floored at
     * 0) and state 0.
     */
    private void collect(int isCollect) {
        String url = UrlManager.BASE_BBS_URL + "collect";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(mHashMap);
        hashMap.put("tid", mTid);
        hashMap.put("type", "" + isCollect);
        OkAPI.get(url, hashMap, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    if (isCollect == 0) {
                        mCollectCount++;
                    } else {
                        mCollectCount--;
                        if (mCollectCount < 0) {
                            mCollectCount = 0;
                        }
                    }
                    // (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0, so the value toggles between the two
                    // states.
                    mIsCollect = (isCollect + 1) % 2;
                    initCollect(mIsCollect);
                    mTvCollect.setText("" + mCollectCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideWaitDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The wait dialog opens in onBefore and closes in onAfter, and its text depends on
                // whether the request collects or un-collects.
                showWaitDialog(isCollect == 1 ? "正在取消收藏..." : "正在收藏帖子...");
            }
        });
    }

    /**
     * Reports or un-reports the topic or one reply. A non-empty rid adds that reply's id, and the
     * position picks which flag is flipped on success: a negative position flips the topic's flag,
     * any other position flips that row's flag. type carries the current flag.
     */
    private void report(String rid, int isReport, int position) {
        String url = UrlManager.BASE_BBS_URL + "report";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(mHashMap);
        hashMap.put("tid", mTid);
        hashMap.put("type", "" + isReport);
        if (!TextUtils.isEmpty(rid)) {
            hashMap.put("rid", rid);
        }
        OkAPI.get(url, hashMap, TAG, new StrCall() {
            private ReplyListEntity.ResultBean.ListBean bean;

            @Override
            public void onSuccess(String response, int id) {
                try {
                    if (position < 0) {
                        // The topic flag toggles 0 to 1 or 1 to 0, and the label follows it.
                        mIsReport = (mIsReport + 1) % 2;
                        String s = mIsReport == 0 ? "举报" : "取消举报";
                        if (mTvReport != null) {
                            mTvReport.setText(s);
                        }
                    } else {
                        if (position < mReplyAdapter.getData().size()) {
                            bean = mReplyAdapter.getData().get(position);
                            // The new flag is derived from the isReport value the click saw, and
                            // setData then refreshes that row.
                            bean.isReport = (isReport + 1) % 2;
                            mReplyAdapter.setData(position, bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideWaitDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showWaitDialog("举报处理中...");
            }
        });
    }

    /**
     * Sent as POST. On success the input and mRid are cleared, both keyboards are hidden, and
     * onRefresh reloads from page 1 so the new reply appears.
     */
    private void postReply(String rid, String content) {
        String url = UrlManager.BASE_BBS_URL + "reply";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(mHashMap);
        hashMap.put("tid", mTid);
        if (!TextUtils.isEmpty(rid)) {
            hashMap.put("rid", rid);
        }
        hashMap.put("content", content);
        OkAPI.post(url, hashMap, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                mEditContent.setText("");
                mRid = null;
                hideAllKeyBoard();
                onRefresh();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showWaitDialog("回帖处理中...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideWaitDialog();
            }
        });
    }

    /**
     * Shows and updates mProgressBar while the progress is below 96, and hides it from 96 upward.
     */
    public class FenvatroWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 进度达到96即隐藏进度条
            if (newProgress >= 96) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                // The bar is made visible again if a new load starts after it was hidden.
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    protected void onDestroy() {
        try {
            // The WebView is detached from the header before destroy is called; clearCache(true)
            // also drops its disk cache. Any exception here is only logged, so super.onDestroy
            // still runs.
            if (mWebView != null) {
                mWebView.clearCache(true);
                ((ViewGroup) (mWebView.getParent())).removeView(mWebView);
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel, and only the next press leaves the activity.
        if (mEmojiKeyboard.isShow()) {
            mEmojiKeyboard.hideEmojiKeyBoard();
        } else {
            super.onBackPressed();
        }
    }

    //<editor-fold desc="键盘显示隐藏">

    private void hideSoftKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEditContent.getWindowToken(), 0);
    }

    private void showSoftKeyboard(EditText requestView) {
        if (requestView == null) return;
        // The edit text takes focus before the input method is asked to show the keyboard for it.
        requestView.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .showSoftInput(requestView, InputMethodManager.SHOW_FORCED);
    }

    private void hideAllKeyBoard() {
        // Hides both input panels; this is used on list touch, send, back and after a successful
        // post.
        mEmojiKeyboard.hideEmojiKeyBoard();
        hideSoftKeyboard();
    }

    private void handleEmojiClick(View v) {
        // Works as a toggle. An open emoji panel is swapped for the soft keyboard; otherwise the
        // soft keyboard is hidden and the emoji panel appears 200 ms later.
        if (mEmojiKeyboard.isShow()) {
            mEmojiKeyboard.hideEmojiKeyBoard();
            showSoftKeyboard(mEditContent);
        } else {
            hideSoftKeyboard();
            // The delay lets the soft keyboard close before the panel opens. Exceptions thrown
            // when showing the panel are only logged.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mEmojiKeyboard.showEmojiKeyBoard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
    }

    //</editor-fold>

}
