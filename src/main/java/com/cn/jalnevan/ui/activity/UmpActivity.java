/*
 * Hosts a web page whose address arrives URL-encoded in the intent and turns the page's redirects
 * into native navigation. The WebViewClient checks each requested URL for a type marker. It posts
 * a bus event or saves a flag as needed, opens the matching screen and finishes, while unmatched
 * URLs load in the same view. The chrome client mirrors the page title into the header and drives
 * the progress bar. getAccountInfo refreshes cached account figures after a card change.
 */
package com.cn.jalnevan.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.CardEvent;
import com.cn.jalnevan.bus.RechargeAndCashEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.entity.AccountBean;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.WebViewUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class UmpActivity extends BaseActivity {
    @Bind(R.id.ib_web_title)
    ImageButton mIbLeft;
    @Bind(R.id.webview_ac_web)
    WebView mWebView;
    @Bind(R.id.webview_pb)//加载进度
            ProgressBar mProgressBar;
    @Bind(R.id.tv_web_title)
    TextView mTvWebTitle;

    @OnClick(R.id.ib_web_title)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_web_title:
                finish();
                break;
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_web;
    }


    @Override
    protected void initData() {

        // The intent must carry a "url" extra, because URLDecoder.decode throws on null. The
        // one-argument form decodes with the platform default charset.
        String url = getIntent().getStringExtra("url");

        url = URLDecoder.decode(url);

        mWebView.loadUrl(url);

        WebSettings settings = mWebView.getSettings();
        WebViewUtil.removeJavascriptInterface(mWebView);

        //自适应屏幕
        settings.setUseWideViewPort(true);

        settings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(new FenvatroWebViewClient());
        mWebView.setWebChromeClient(new FenvatroWebChromeClient());
    }


    @Override
    protected void onDestroy() {
        // The view is removed from its parent, destroyed and dropped. Any exception, such as a
        // null parent, is printed so that super.onDestroy still runs.
        try {
            if (mWebView != null) {
                mWebView.clearCache(true);
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Fetches the account summary and, on success, copies seven string fields of accountObj into
     * the app preferences under accountobj_ keys. A null bean or result writes nothing. The
     * request is asynchronous, so its callback can run after the activity has finished.
     */
    private void getAccountInfo() {
        String url = UrlManager.getAccountInfo;
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String result, int id) {
                AccountBean accountBean = JsonUtils.json2Object(result, AccountBean.class);
                if (accountBean != null && accountBean.result != null) {
                    AccountBean.ResultBean.AccountObjBean accountObj = accountBean.result.accountObj;

                    App.getPreferences().edit().putString("accountobj_collect", accountObj.collect)
                            .putString("accountobj_dueincapital", accountObj.dueinCapital)
                            .putString("accountobj_dueininterest", accountObj.dueinInterest)
                            .putString("accountobj_frozen", accountObj.frozen)
                            .putString("accountobj_repay", accountObj.repay)
                            .putString("accountobj_total", accountObj.total)
                            .putString("accountobj_usable", accountObj.usable)
                            .apply();
                }
            }
        });
    }

    public class FenvatroWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // 根据回调地址中的type跳转到对应页面
            if (url.contains("type=cash")) {
                EventBus.getDefault().post(new RechargeAndCashEvent());
                UiHelper.showRechargeCashActivity(UmpActivity.this, 1);
                finish();
            } else if (url.contains("type=recharge")) {
                EventBus.getDefault().post(new RechargeAndCashEvent());
                UiHelper.showRechargeCashActivity(UmpActivity.this, 0);
                finish();
            } else if (url.contains("type=invest")) {//首次投资
                App.save("userinfo_isnew", "1");
                EventBus.getDefault().post(new RechargeAndCashEvent());
                UiHelper.showProjectInvestListActivity(UmpActivity.this);
                finish();
            } else if (url.contains("type=replaceCard") || url.contains("type=bindCard")) {
                // getAccountInfo is only started here; finish does not wait for its response, and
                // the preference writes happen in its callback.
                getAccountInfo();
                App.save("is_bindcard", true);
                EventBus.getDefault().post(new CardEvent());
                ToastUtils.showTextToast("操作成功");
                finish();
            } else if (url.contains("type=bindAgreement")) {
                UiHelper.showRechargeActivity(UmpActivity.this);
                finish();
            } else if (url.contains("type=quickInverstAgreement")) {
                App.save("userinfo_quickInverst", "1");
                UiHelper.showAccountSettingActivity(UmpActivity.this);
                finish();
            } else {
                view.loadUrl(url);
            }
            // Returning true in every case keeps the WebView from loading the URL on its own;
            // unmatched URLs are loaded by the loadUrl call above.
            return true;
        }

    }

    public class FenvatroWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mTvWebTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Treats 96 and above as done. At 50 the bar is shown if hidden and set to 50, at 96
            // it is hidden, and a later value below 96 shows it again.
            if (newProgress >= 96) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
