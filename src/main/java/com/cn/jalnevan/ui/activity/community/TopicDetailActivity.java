/*
 * Shows a forum topic: a header with the topic's metadata and a WebView holding its body, then a
 * paged reply list with load-more and pull-to-refresh, plus actions to collect, report and reply.
 * initData reads the topic id, builds the header (which fires the detail request) and fetches
 * reply page 1; the header joins the adapter only when that page arrives. pageNo, mIsHasNext,
 * mIsCollect, mIsReport and mCollectCount are written by network callbacks and reset by onRefresh,
 * which a successful reply post also triggers. Collect, report and reply require the "isload"
 * flag; otherwise the login screen opens.
 */
package com.cn.jalnevan.ui.activity.community;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.cn.jalnevan.emoji.util.EditTextUtil;
import com.cn.jalnevan.module.entity.community.ReplyListEntity;
import com.cn.jalnevan.module.entity.community.TopicDetail;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.net.volleyutil.LrtzCallBackListener;
import com.cn.jalnevan.ui.activity.BaseVolleyActivity;
import com.cn.jalnevan.ui.adapter.community.ReplyAdapter;
import com.cn.jalnevan.util.FastJsonUtil;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.util.VolleyUtil;
import com.cn.jalnevan.util.WebViewUtil;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;
import com.cn.jalnevan.utilsfromlrtz.MD5;
import com.cn.jalnevan.utilsfromlrtz.ParameterSortUtils;
import com.cn.jalnevan.widget.dialog.BottomDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

@Deprecated
public class TopicDetailActivity extends BaseVolleyActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, TextView.OnEditorActionListener {
	private static final String CSS_STYLE = "<head><style>img{max-width:340px !important;}</style></head>";
	@Bind(R.id.recyclerview_ac_bbsdetail_reply)
	RecyclerView mRecyclerViewReply;
	@Bind(R.id.pb_ac_bbsdetail_pb)
	ProgressBar mProgressBar;
	@Bind(R.id.edt_ac_bbsdetail_reply)
	EditText mEdtReply;
	@Bind(R.id.tv_ac_bbsdetail_reply)
	TextView mTvReply;
	@Bind(R.id.refreshlayout_ac_bbsdetail)
	SwipeRefreshLayout mRefreshLayout;
	/**
	 * Backing list given to ReplyAdapter; it is cleared in initData and onRefresh and grows
	 * through addData as pages arrive.
	 */
	private List<ReplyListEntity.ResultBean.ListBean> mReplyList = new ArrayList<>();
	private ReplyAdapter mReplyAdapter;
	/**
	 * isHasNext from the last reply page. 0 makes onLoadMoreRequested end loading instead of
	 * fetching, and onRefresh resets it to 0.
	 */
	private int mIsHasNext = 0;
	private String mTid;
	private View mHeadView;
	private TextView mTvTitle, mTvAuthName, mTvTime, mTvName1, mTvComment, mTvCollect, mTvReport;
	private CircleImageView mIcon;
	private WebView mWebView;
	private String mUrl;
	/**
	 * Query for getReplyList: a copy of mHashMap plus tid, with pageNo overwritten before each
	 * request.
	 */
	HashMap<String, String> mReplyParms = new HashMap<>();
	/**
	 * Next reply page to request. It starts at 1 and rises after each successful page, so only the
	 * page-1 response adds the header.
	 */
	protected int pageNo = 1;
	boolean isNeedHeadView = true;
	private int collect = 0;
	private BottomDialog mBottomDialog;
	/**
	 * 0 means not collected. It flips between 0 and 1 after a successful collect request and is
	 * drawn by initCollect.
	 */
	private int mIsCollect;
	private int mIsReport;
	/**
	 * Count shown on mTvCollect. It is taken from the detail response and then adjusted locally by
	 * one per collect toggle, never below 0.
	 */
	private int mCollectCount;

	@Override
	protected void initTitle() {
	}

	@Override
	protected void initView() {
		// The label of the last topic detail response, 举报 until one arrives.
		mTvReport.setText(mIsReport == 0 ? "举报" : "取消举报");
		EditTextUtil.noEmoji(mEdtReply);
	}

	@Override
	protected void initData() {
		// This id drives every request: detail and content send it as "id", while replies,
		// collect, report and reply send it as "tid".
		mTid = getIntent().getStringExtra("bbs_tid");
		// Runs before getHeadView, because the detail request copies mHashMap and must carry the
		// current bbsUid.
		initBbsUid();
		//数据初始化
		mReplyList.clear();
		// Building the header also sends the topic detail request and sets the visibility that
		// depends on login.
		mHeadView = getHeadView();
		LinearLayoutManager linearLayoutManagerV = new LinearLayoutManager(this);
		linearLayoutManagerV.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerViewReply.setLayoutManager(linearLayoutManagerV);
		mReplyAdapter = new ReplyAdapter(this, mReplyList);
		//两个动画选择
		mReplyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
		mRecyclerViewReply.addOnItemTouchListener(new OnItemChildClickListener() {
			private ReplyListEntity.ResultBean.ListBean bean;
			@Override
			public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				boolean isload = App.get("isload", false);
				if (isload) {
					// Position is checked against the adapter's data size before get, so an index
					// outside the data is ignored instead of throwing.
					if (position < mReplyAdapter.getData().size()) {
						bean = mReplyAdapter.getData().get(position);
						if (bean != null) {
							String id = bean.id;
							int isReport = bean.isReport;
							if (TextUtils.isEmpty(id)) return;
							switch (view.getId()) {
								case R.id.tv_item_reply_reply:
									// Replying to a reply opens the bottom input dialog, which
									// posts with this reply's id as rid.
									shareDialog(id);
									break;
								case R.id.tv_item_reply_report:
									// The reply's own isReport is sent as type, and the position
									// lets the callback flip that item's flag.
									report(id, isReport, position);
									break;
								default:
									break;
							}
						}
					}
				} else {
					UiHelper.showLoginActivity(TopicDetailActivity.this);
				}
			}
		});
		//接口加参
		mUrl = UrlManager.BASE_BBS_URL + "getReplyList";
		mReplyParms.clear();
		// Copying keeps tid and pageNo out of mHashMap, which other requests also copy.
		mReplyParms.putAll(mHashMap);
		mReplyParms.put("tid", mTid);
		mEdtReply.setOnEditorActionListener(this);
		//回复列表
		mRecyclerViewReply.setAdapter(mReplyAdapter);
		// Request for page 1; its success puts mHeadView above the replies.
		getReplyList();
		//回复列表，加载更多
		mReplyAdapter.setOnLoadMoreListener(this, mRecyclerViewReply);
		//刷新
		mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.YELLOW);
		mRefreshLayout.setOnRefreshListener(this);
	}

	private void initBbsUid() {
		String bbsUid = App.get("userinfo_bbsUid", "");
		// Empty string when no user is stored; initViewByLogin then hides report and collect.
		mHashMap.put("bbsUid", bbsUid);
	}

	//加载帖子详情view
	private View getHeadView() {
		// Inflated with no parent, so layout params are set explicitly further down.
		View view = getLayoutInflater().inflate(R.layout.view_post, null);
		mWebView = (WebView) view.findViewById(R.id.webview_view_post_content);
		mIcon = (CircleImageView) view.findViewById(R.id.cim_view_post_icon);
		mTvAuthName = (TextView) view.findViewById(R.id.tv_view_post_name);
		mTvTime = (TextView) view.findViewById(R.id.tv_view_post_time);
		mTvTitle = (TextView) view.findViewById(R.id.tv_view_post_title);
		mTvComment = (TextView) view.findViewById(R.id.tv_view_post_comment);
		mTvCollect = (TextView) view.findViewById(R.id.tv_view_post_collect);
		mTvReport = (TextView) view.findViewById(R.id.tv_view_post_report);
		mWebView.setWebChromeClient(new FenvatroWebChromeClient());
		WebSettings settings = mWebView.getSettings();
		WebViewUtil.removeJavascriptInterface(mWebView);
		String ua = settings.getUserAgentString();
		// The UA becomes the default string followed by " LRAPP/1.0.0/Android/" and VersionUtil's
		// version code.
		settings.setUserAgentString(ua + " LRAPP/1.0.0/Android/" + VersionUtil.getVersionCode(this));
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true); //支持js
		view.setLayoutParams(new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
		mTvCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isload = App.get("isload", false);
				if (isload) {
					// Passes the current state; collect sends it as type and flips it on success.
					collect(mIsCollect);
				} else {
					UiHelper.showLoginActivity(TopicDetailActivity.this);
				}
			}
		});
		//评论
		mTvComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		//举报
		mTvReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isload = App.get("isload", false);
				if (isload) {
					report();
				} else {
					UiHelper.showLoginActivity(TopicDetailActivity.this);
				}
			}
		});
		// The request is asynchronous, and its callback fills the header views found above, so
		// they must be assigned before this call.
		getTopicDetail();
		initViewByLogin();
		return view;
	}

	/**
	 * Visibility depends on whether a bbsUid is stored, not on the isload flag; initView then
	 * refreshes the report label.
	 */
	private void initViewByLogin() {
		LogUtil.e("detail", "yes");
		String bbsUid = App.get("userinfo_bbsUid", "");
		if (TextUtils.isEmpty(bbsUid)) {
			mTvReport.setVisibility(View.GONE);
			mTvCollect.setVisibility(View.GONE);
		} else {
			mTvReport.setVisibility(View.VISIBLE);
			mTvCollect.setVisibility(View.VISIBLE);
		}
		initView();
	}

	private void getReplyList() {
		// Written every time because the same map object is reused for every page.
		mReplyParms.put("pageNo", String.valueOf(pageNo));
		VolleyUtil.doGet(mUrl, mReplyParms, new LrtzCallBackListener() {
			@Override
			public void onSuccess(JSONObject result) {
				try {
					ReplyListEntity entity = FastJsonUtil.myParse(result, ReplyListEntity.class);
					// A missing result throws here and goes through catch to onFailure, which
					// marks load-more as failed.
					mIsHasNext = entity.result.isHasNext;
					List<ReplyListEntity.ResultBean.ListBean> list = entity.result.list;
					LogUtil.e("pageNo_mIsHasNext", mIsHasNext + "");
					// The header is added only with the first page. onRefresh removes headers and
					// resets pageNo to 1, so it is added exactly once again. Example: page 1
					// succeeds, the header is added and pageNo becomes 2, so the next load-more
					// asks for page 2.
					if (pageNo == 1) {
						mReplyAdapter.addHeaderView(mHeadView);
					}
					pageNo++;
					mReplyAdapter.addData(list);
					mReplyAdapter.loadMoreComplete();
				} catch (Exception e) {
					// Parse errors reuse the failure path, so the load-more footer shows failure
					// instead of spinning.
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Exception e) {
				LogUtil.e("eee1", e.toString());
				mReplyAdapter.loadMoreFail();
			}
		});
	}

	private void getTopicDetail() {
		//帖子详情
		String url = UrlManager.BASE_BBS_URL + "getTopicDetail";
		final HashMap<String, String> hashMap = new HashMap<>();
		hashMap.putAll(mHashMap);
		hashMap.put("id", mTid);
		VolleyUtil.doGet(url, hashMap, new LrtzCallBackListener() {
			@Override
			public void onSuccess(JSONObject result) {
				try {
					TopicDetail topicDetail = FastJsonUtil.myParse(result, TopicDetail.class);
					TopicDetail.ResultBean bean = topicDetail.result;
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
					// The null checks guard against the header views not having been assigned yet.
					if (mTvCollect != null) {
						mTvCollect.setText(mCollectCount + "");
					}
					int replyCount = bean.replyCount;
					if (mTvComment != null) {
						mTvComment.setText(replyCount + "");
					}

					String content = bean.content;
					String authAvatar = bean.authAvatar;
					if (!TextUtils.isEmpty(authAvatar)) {
						ImageLoaderUtils.withPlace(App.sContext, authAvatar, mIcon);
					}
					// Stored so that the collect button's click sends the state the server
					// reported.
					mIsCollect = bean.isCollect;
					initCollect(mIsCollect);
					mIsReport = bean.isReport;
					mTvReport.setText(mIsReport == 0 ? "举报" : "取消举报");
					//帖子内容
					String url = UrlManager.BASE_BBS_URL + "topicContent";
					final HashMap<String, String> hashMap = new HashMap<>();
					// Refreshes bbsUid in mHashMap before the signed content URL is built.
					initBbsUid();
					hashMap.putAll(mHashMap);
					hashMap.put("id", mTid);
					String s = VolleyUtil.KEY;
					// Signature: the filtered params are joined by ParameterSortUtils,
					// VolleyUtil.KEY is appended and the whole is MD5-hashed; the hash is added as
					// &sign= after the GET URL.
					s = ParameterSortUtils.createLinkString(ParameterSortUtils.paraFilter(hashMap)) + s;
					s = MD5.encryption(s);
					final String articleContentUrl = VolleyUtil.buildGetUrl(url, hashMap) + "&sign=" + s;
					mWebView.setWebViewClient(new WebViewClient() {
						@Override
						public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
							// After each load, imgReset makes every image full width with auto
							// height.
							imgReset();
						}

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							// Only the exact signed content URL is reloaded. Returning true for
							// every URL stops the WebView from following any other link on its
							// own.
							if (TextUtils.equals(articleContentUrl, url)) {
								view.loadUrl(url);
							}
							// 如果不需要其他对点击链接的操作，则return true;
							return true;
						}
					});
					mWebView.loadUrl(articleContentUrl);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Exception e) {
				LogUtil.e("eee1", e.toString());
			}
		});
	}

	//webview加载图片大小问题
	private void imgReset() {
		// Runs as a javascript: URL; it works because getHeadView enabled JavaScript.
		mWebView.loadUrl("javascript:(function(){" +
				"var objs = document.getElementsByTagName('img');" +
				" for(var i=0;i<objs.length;i++) " +
				" {" +
				"var img = objs[i];       " +
				"img.style.width = '100%';       " +
				"img.style.height = 'auto';   " +
				"}" +
				"})()");
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_bbsdetail;
	}

	@Override
	public void onLoadMoreRequested() {
		// post runs the check in a later main-thread message rather than inside the adapter's
		// callback. mIsHasNext 0 ends loading; otherwise the next page is fetched.
		mRecyclerViewReply.post(new Runnable() {
			@Override
			public void run() {
				if (mIsHasNext == 0) {
					mReplyAdapter.loadMoreEnd();
				} else {
					getReplyList();
				}
			}
		});
	}

	@OnClick({R.id.tv_ac_bbsdetail_reply, R.id.ib_title_community_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_ac_bbsdetail_reply:
				boolean isload = App.get("isload", false);
				if (isload) {
					// The text is trimmed, so whitespace-only input counts as empty and shows the
					// toast.
					String replyText = mEdtReply.getText().toString().trim();
					if (!TextUtils.isEmpty(replyText)) {
						postReply(replyText);
					} else {
						ToastUtils.showTextToast("请输入回复内容");
					}
				} else {
					UiHelper.showLoginActivity(TopicDetailActivity.this);
				}
				break;
			case R.id.ib_title_community_back:
				onBackPressed();
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Headers and the list are cleared before pageNo is reset, so the page-1 callback adds the
		// header once to an empty list. mIsHasNext is 0 so a load-more before that response ends
		// instead of fetching. The spinner is turned off right away, not when the request returns.
		mReplyAdapter.removeAllHeaderView();
		mReplyList.clear();
		mReplyAdapter.notifyDataSetChanged();
		pageNo = 1;
		mIsHasNext = 0;
		getReplyList();
		// Re-applies visibility and the report label; the topic detail itself is not requested
		// again here.
		initViewByLogin();
		mRefreshLayout.setRefreshing(false);
	}

	@Subscribe
	public void onTopicEvent(TopicEvent event) {
		// Re-fetches only the detail and content; the reply list stays as it is.
		getTopicDetail();
	}

	@Subscribe
	public void onLoginEvent(LoginEvent event) {
		// bbsUid is updated first, so the detail request carries the newly logged-in user's id.
		initBbsUid();
		getTopicDetail();
		initViewByLogin();
	}

	/**
	 * 0 picks the default icon and any other value the selected one. setBounds is needed because
	 * setCompoundDrawables uses the drawable's existing bounds.
	 */
	private void initCollect(int isCollect) {
		Drawable drawableNoCollect = getResources().getDrawable(R.mipmap.community_details_btn_collect_default);
		Drawable drawableIsCollect = getResources().getDrawable(R.mipmap.community_details_btn_collect_selected);
		Drawable drawable = isCollect == 0 ? drawableNoCollect : drawableIsCollect;
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		if (mTvCollect != null) {
			mTvCollect.setCompoundDrawables(drawable, null, null, null);
		}
	}

	//举报
	private void report() {
		// Empty rid leaves out the rid parameter, and position -1 tells the callback to toggle the
		// topic-level flag.
		report("", mIsReport, -1);
	}

	//收藏
	private void collect(final int isCollect) {
		String url = UrlManager.BASE_BBS_URL + "collect";
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.putAll(mHashMap);
		hashMap.put("tid", mTid);
		// type carries the current state, not the target state.
		hashMap.put("type", isCollect + "");
		showWaitDialog(isCollect == 1 ? "正在取消收藏..." : "正在收藏帖子...");
		VolleyUtil.doGet(url, hashMap, new LrtzCallBackListener() {
			private ReplyListEntity.ResultBean.ListBean bean;

			@Override
			public void onSuccess(JSONObject result) {
				try {
					// Example: isCollect 0 with count 5 gives count 6 and mIsCollect (0+1)%2 = 1.
					// isCollect 1 with count 0 gives -1, clamped to 0, and mIsCollect 0.
					if (isCollect == 0) {
						mCollectCount++;
					} else {
						mCollectCount--;
						if (mCollectCount < 0) {
							mCollectCount = 0;
						}
					}
					mIsCollect = (isCollect + 1) % 2;
					initCollect(mIsCollect);
					mTvCollect.setText(mCollectCount + "");
				} catch (Exception e) {
					LogUtil.e("bbsDetail_crash", e.toString());
				} finally {
					hideWaitDialog();
				}
			}

			@Override
			public void onFailure(Exception e) {
				hideWaitDialog();
			}
		});
	}

	//举报
	private void report(String rid, int isReport, final int position) {
		String url = UrlManager.BASE_BBS_URL + "report";
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.putAll(mHashMap);
		hashMap.put("tid", mTid);
		hashMap.put("type", isReport + "");
		if (!TextUtils.isEmpty(rid)) {
			hashMap.put("rid", rid);
		}
		showWaitDialog("举报处理中...");
		VolleyUtil.doGet(url, hashMap, new LrtzCallBackListener() {
			private ReplyListEntity.ResultBean.ListBean bean;

			@Override
			public void onSuccess(JSONObject result) {
				hideWaitDialog();
				try {
					// The topic branch toggles mIsReport from its field; the reply branch sets the
					// item from the isReport captured at click time, e.g. 0 becomes 1.
					if (position < 0) {
						mIsReport = (mIsReport + 1) % 2;
						String s = mIsReport == 0 ? "举报" : "取消举报";
						if (mTvReport != null) {
							mTvReport.setText(s);
						}
					} else {
						if (position < mReplyAdapter.getData().size()) {
							bean = mReplyAdapter.getData().get(position);
							bean.isReport = (isReport + 1) % 2;
							mReplyAdapter.notifyDataSetChanged();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					hideWaitDialog();
				}
			}

			@Override
			public void onFailure(Exception e) {
				hideWaitDialog();
			}
		});
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A send action returns true even when the text is empty, so it is consumed; any other
		// action returns false and gets default handling.
		boolean isOK = true;
		switch (actionId) {
			case EditorInfo.IME_ACTION_SEND:
				String replyText = mEdtReply.getText().toString().trim();
				if (!TextUtils.isEmpty(replyText)) {

					postReply(replyText);
				}
				break;
			default:
				isOK = false;
				break;
		}
		return isOK;
	}

	private void postReply(String content) {
		// A null rid leaves rid out of the request, making this a reply to the topic itself.
		postReply(null, content);
	}

	//回复
	private void postReply(String rid, String content) {
		showWaitDialog();
		String url = UrlManager.BASE_BBS_URL + "reply";
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.putAll(mHashMap);
		hashMap.put("tid", mTid);
		if (!TextUtils.isEmpty(rid)) {
			hashMap.put("rid", rid);
		}
		hashMap.put("content", content);
		// Sent as POST, unlike the other requests here, which use GET.
		VolleyUtil.doPost(url, hashMap, new LrtzCallBackListener() {
			@Override
			public void onSuccess(JSONObject result) {
				hideWaitDialog();
				// On success the input is cleared, the keyboard hidden and the bottom dialog
				// dismissed; onRefresh then reloads page 1 so the new reply shows.
				mEdtReply.setText("");
				InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				}
				if (mBottomDialog != null) {
					mBottomDialog.dismiss();
				}
				onRefresh();
			}

			@Override
			public void onFailure(Exception e) {
				hideWaitDialog();
				if (mBottomDialog != null) {
					mBottomDialog.dismiss();
				}
			}
		});
	}

	public class FenvatroWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView webView, int newProgress) {
			// The bar is hidden at 96 or more; below that it is shown again if hidden and its
			// progress set. Example: 50 shows the bar at 50, 100 hides it.
			if (newProgress >= 96) {
				mProgressBar.setVisibility(View.GONE);
			} else {
				if (mProgressBar.getVisibility() == View.GONE) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
				mProgressBar.setProgress(newProgress);
			}
			super.onProgressChanged(webView, newProgress);
		}
	}

	@Override
	protected void onDestroy() {
		try {
			if (mWebView != null) {
				// clearCache(true) also removes cached files on disk before the WebView is
				// destroyed.
				mWebView.clearCache(true);
				mWebView.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	//show底部对话框
	private void shareDialog(final String id) {
		// Kept in mBottomDialog so postReply's callbacks can dismiss it.
		mBottomDialog = BottomDialog.create(getSupportFragmentManager())
				.setViewListener(new BottomDialog.ViewListener() {
					@Override
					public void bindView(View v) {
						final EditText editText = (EditText) v.findViewById(R.id.edit_text11);//评论内容
						EditTextUtil.noEmoji(editText);
						// Posting delays showSoftInput until the EditText has been attached and
						// laid out.
						editText.post(new Runnable() {
							@Override
							public void run() {
								InputMethodManager imm = (InputMethodManager) getSystemService(
										Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(editText, 0);
							}
						});
						TextView tvSend = (TextView) v.findViewById(R.id.tv_send);
						tvSend.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String s = editText.getText().toString();
								// Unlike the main input, this text is not trimmed, so
								// whitespace-only text still gets posted.
								if (!TextUtils.isEmpty(s)) {
									postReply(id, s);
								}
							}
						});
					}
				})
				.setLayoutRes(R.layout.dialog_edit_text)
				.setDimAmount(0.2f)
				.setCancelOutside(false)
				.setTag("BottomDialog");
		mBottomDialog.show();
	}
}
