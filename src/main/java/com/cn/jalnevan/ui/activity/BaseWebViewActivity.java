/*
 * Base screen that hosts a WebView, configures it in initData, and loads the address a subclass
 * returns from getShowUrl. Link navigations that the WebView reports are handed to the subclass's
 * shouldURL instead of loading by themselves. The page title is copied into the title bar, and a
 * progress bar follows the loading. The key back button walks the web history first, while the
 * title-bar button closes the screen at once.
 */
package com.cn.jalnevan.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.util.VersionUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public abstract class BaseWebViewActivity extends BaseActivity {


    @Bind(R.id.tv_title_middle)
    TextView tvTitleMiddle;

    @Bind(R.id.web_view)
    WebView webView;
    /**
     * The settings object fetched once in initData, through which every option below is applied.
     */
    private WebSettings settings;

    @Bind(R.id.pb_ac_bbsdetail_pb_copy)
    ProgressBar mProgressBar;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_web_activity;
    }

    @Override
    protected void initData() {
        super.initData();

        settings = webView.getSettings();
        //增加了User-Agent字段
        String defaultUserAgent = settings.getUserAgentString();
        // There is no space before the appended text. Example: a default ending in Safari/537.36
        // with version code 12 becomes ...Safari/537.36LRAPP/1.0.0/Android/12.
        settings.setUserAgentString(defaultUserAgent + "LRAPP/1.0.0/Android/"
                + VersionUtil.getVersionCode(this));
        settings.setJavaScriptEnabled(true);//支持js
        settings.setDomStorageEnabled(true);//设置适应Html5 的一些方法
        settings.setAllowFileAccessFromFileURLs(false);//本地页面中的js不可读取其他本地文件
        settings.setAppCacheEnabled(false);//不使用应用缓存
        //允许js弹出window（弹出窗口）
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);//允许访问文件
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setAllowUniversalAccessFromFileURLs(false);//本地页面中的js不可跨域访问
        settings.setUseWideViewPort(true);//屏幕自适应
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        //不支持缩放
        settings.setSupportZoom(false);
        //不显示缩放控件
        settings.setBuiltInZoomControls(false);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                shouldURL(webView, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Image loading is switched on after a page finishes whenever it was off.
                if(!webView.getSettings().getLoadsImagesAutomatically()){
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Each title the page reports replaces the title bar text.
                tvTitleMiddle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Example: at 50 the bar shows 50. At 96 or more it hides, and a later value below
                // 96, as when a new page starts, shows it again.
                if (newProgress >= 96) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        // loaded once the settings and clients are in place
        webView.loadUrl(getShowUrl());
    }

    protected void onPageChaneg(WebView webView, String url) {

    }

    /**
     * 要加载的地址
     *
     * @return
     */
    protected abstract String getShowUrl();

    /**
     * 处理拦截到的页面跳转
     *
     * @param webView
     * @param url
     */
    protected abstract void shouldURL(WebView webView, String url);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps one page back in the web history while there is one. Otherwise the activity
        // handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ib_title_left)
    public void onViewClicked() {
        // The title-bar button closes the screen without walking the web history.
        finish();
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        // This reloads whatever page is current, which may differ from getShowUrl after a
        // navigation.
        webView.reload();

    }
}
