/*
 * Searches forum topics by keyword and lists the matches page by page. The keyboard's search
 * action stores the trimmed term, resets to page one and calls getTopicList, which sends the
 * shared parameter map with the current page and term. On success the page is appended to the
 * adapter and pageNo advances. Scrolling to the end fetches the next page with the stored term,
 * but only while the server's last reply said more pages exist. initData must run before any
 * search, because it builds the adapter and the fixed request parameters.
 */
package com.cn.jalnevan.ui.activity.community;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.entity.community.TopicList;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.community.TopicAdapter;
import com.cn.jalnevan.util.FastJsonUtil;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.TDevice;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.edt_ac_search_search)
    EditText mEdtSearch;
    @Bind(R.id.tv_ac_search_cancel)
    TextView mTvCancel;
    @Bind(R.id.recyclerview_ac_search_content)
    RecyclerView mRecyclerView;
    private TopicAdapter mTopicAdapter;
    /**
     * This is the same list instance handed to TopicAdapter, so the item click below can read a
     * tapped topic by adapter position.
     */
    private List<TopicList.ResultBean.ListBean> mTopicList = new ArrayList<>();

    private String mTopicListUrl = UrlManager.BASE_BBS_URL + "getTopicList";
    /**
     * Reused for every request: the fixed keys are set once in initData, and only pageNo and
     * searchStr are overwritten per call.
     */
    private HashMap<String, String> mTopicParms = new HashMap<>();
    private String mBbsUid;
    /**
     * Next page to request. It is reset to 1 on a new search and incremented after each successful
     * reply, e.g. a search fetches page 1, then load-more fetches page 2.
     */
    private int pageNo = 1;
    /**
     * Copied from the server's isHasNext; 0 stops load-more, and any other value lets it request
     * the next page.
     */
    private int mIsHasNext = 0;
    /**
     * Last submitted term, so load-more keeps paging the same search even if the box text has
     * since changed.
     */
    private String mSearchStr = "";

    @OnClick(R.id.tv_ac_search_cancel)
    public void onClick() {
        finish();
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                // Only the keyboard search action is handled; other actions return false and keep
                // their default behaviour.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String s = mEdtSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showTextToast("请输入搜索内容!");
                        } else {
                            mSearchStr = s;
                            // Old results are cleared and the view refreshed before the request,
                            // so stale rows do not show while page one loads.
                            pageNo = 1;
                            mTopicList.clear();
                            mTopicAdapter.notifyDataSetChanged();
                            getTopicList(mSearchStr);
                        }
                        isHandled = true;
                        break;
                }
                return isHandled;
            }
        });
        mEdtSearch.setFilters(new InputFilter[]{new InputFilter() {
            //表情符号的字符区域
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If the pattern matches anywhere in the inserted text, the whole insertion is
                // dropped by returning an empty string; returning null accepts it unchanged. A
                // paste containing a single matching character is therefore rejected entirely.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        }});

    }


    @Override
    protected void initData() {
        mTopicList.clear();
        mBbsUid = App.get("userinfo_bbsUid", "");
        mTopicParms.put("bbsUid", mBbsUid);
        mTopicParms.put("type", "0");
        mTopicParms.put("sid", "0");
        mTopicParms.put("pageSize", "10");
        mTopicParms.put("authorId", "");

        LinearLayoutManager linearLayoutManagerV = new LinearLayoutManager(this);
        linearLayoutManagerV.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManagerV);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String tid = mTopicList.get(position).id;
                if (!TextUtils.isEmpty(tid)) {
                    UiHelper.showBBSDetailActivity(SearchActivity.this, tid);
                }
            }
        });
        mTopicAdapter = new TopicAdapter(this, mTopicList, true);
        mTopicAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mTopicAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mTopicAdapter);
        mTopicAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void onLoadMoreRequested() {
        // Posted to the list so the adapter is changed after the current callback returns rather
        // than inside it.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mIsHasNext == 0) {
                    mTopicAdapter.loadMoreEnd();
                    LogUtil.e("pageNo", "111111111");
                } else {
                    getTopicList(mSearchStr);
                    LogUtil.e("pageNo", "222222222");
                }
            }
        });
    }

    /**
     * 请求当前页的搜索结果
     */
    private void getTopicList(String searchStr) {
        mTopicParms.put("pageNo", String.valueOf(pageNo));
        mTopicParms.put("searchStr", searchStr);
        OkAPI.get(mTopicListUrl, mTopicParms, TAG, new StrCall() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showWaitDialog("搜索处理中...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideWaitDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Marks the load-more footer as failed so the user can retry. This is also reached
                // from onSuccess when handling the reply throws.
                mTopicAdapter.loadMoreFail();
                ToastUtils.showTextToast("暂无相应内容....");
            }

            @Override
            public void onSuccess(String response, int id) {
                try {
                    // mEdtSearch is null once the binder's unbind has run, so the keyboard is
                    // closed only while views are bound.
                    if (null != mEdtSearch) {
                        TDevice.closeKeyboard(mEdtSearch);
                    }
                    TopicList topicList = FastJsonUtil.myParse(response, TopicList.class);
                    mIsHasNext = topicList.result.isHasNext;
                    List<TopicList.ResultBean.ListBean> beanList = topicList.result.list;
                    // The first page replaces whatever the list holds, and an empty first page
                    // shows the no-content toast.
                    if (pageNo == 1) {
                        mTopicList.clear();
                        if (beanList == null || beanList.size() <= 0) {
                            ToastUtils.showTextToast("暂无相应内容...");
                        }
                    }
                    // Advanced even when the page is empty, so the next load-more asks for the
                    // following page.
                    pageNo++;
                    mTopicAdapter.addData(beanList);
                    mTopicAdapter.loadMoreComplete();
                } catch (Exception e) {
                    // Any exception, such as a reply that fails to parse or lacks a result, is
                    // handled like a network error with a null call.
                    onError(null, e, id);
                }
            }
        });
    }

}
