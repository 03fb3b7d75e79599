/*
 * Shows one announcement. The title and time come from the launching Intent, and the body is
 * loaded into a WebView from the server's articleContent page, keyed by the article id. initWidget
 * sets up the WebView and starts the load. The private WebViewClient keeps the WebView on that
 * page and resizes oversized images once loading finishes. onDestroy detaches and destroys the
 * WebView before the base class finishes tearing the activity down.
 */
package com.cn.jalnevan.ui.activity.event;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.net.okhttp.UrlUtils;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.util.WebViewUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

/**
 * 公告，活动详情
 */
public class ArticleDetailActivity extends BaseActivity {
    private String mId;

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_ac_articledetail_title)
    TextView mTvArticleTitle;
    @Bind(R.id.tv_ac_articledetail_time)
    TextView mTvArticleTime;
    @Bind(R.id.webview_ac_articledetail_content)
    WebView mWebView;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitleMiddle.setText("公告详情");

        Intent intent = getIntent();
        // Whoever starts this activity sets the extras "article_id", "article_time" and
        // "article_title". A missing extra comes back as null.
        mId = intent.getStringExtra("article_id");
        String time = intent.getStringExtra("article_time");
        String title = intent.getStringExtra("article_title");
        //移除js接口，防止js注入
        WebViewUtil.removeJavascriptInterface(mWebView);
        mTvArticleTitle.setText(title);
        mTvArticleTime.setText(time);

        WebSettings webSettings = mWebView.getSettings();
        // Caching is off, together with LOAD_NO_CACHE below, so each opening fetches the article
        // again from the server.
        webSettings.setAppCacheEnabled(false);//禁用h5缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowUniversalAccessFromFileURLs(false);//禁止file URL跨域访问
        String originalUserAgent = webSettings.getUserAgentString();
        //在UA后追加应用标识和版本号
        webSettings.setUserAgentString(originalUserAgent + " LRAPP/1.0.0/" + "Android"+ "/"+ VersionUtil.getVersionCode(this));
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must stay enabled, or the javascript: URL sent by imgReset will not run.
        webSettings.setJavaScriptEnabled(true);//启用js
        mWebView.setWebViewClient(new MyWebViewClient());

        String webUrl = UrlManager.BASE_URL + "articleContent";
        HashMap<String,String> mapParams = new HashMap<>();
        mapParams.put("id",mId);
        mapParams.put("version", "1.0.0");
        // appendParams adds the article id and a fixed version "1.0.0" as request parameters
        // before the page is loaded.
        webUrl = UrlUtils.appendParams(webUrl, mapParams);
        mWebView.loadUrl(webUrl);
    }

    //webview中图片大小自适应屏幕
    private void imgReset() {
        // Runs a script in the loaded page that sets width 100% on every img wider than the screen
        // width. On a 360-wide screen, an 800-wide image is shrunk to fit, while a 300-wide image
        // is left alone.
        mWebView.loadUrl(
                "javascript:(function(){" +
                        "var winWidth = window.screen.width;" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{if(objs[i].width > winWidth){" +
                        "\nobjs[i].style.width = '100%';}}" +
                        "})()");
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_article_detail;
    }


    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }

    //拦截页面内所有跳转，加载完成后调整图片大小
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String  url) {
            // Returning true tells the WebView the app has handled the URL, so tapping a link
            // inside the article does nothing and the article stays shown.
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Runs only after the page has loaded, so the img elements already exist when the
            // resize script looks for them.
            imgReset();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(). Any exception is only printed,
        // so super.onDestroy still runs.
        try {
            if (mWebView != null) {
                mWebView.clearCache(true);
                ViewGroup llContent = (ViewGroup) mWebView.getParent();
                llContent.removeView(mWebView);
                mWebView.destroy();
                // Clearing the field makes a repeated call skip the cleanup block.
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
