/*
 * Shows an H5 page in a WebView and turns the page's bridge links into native actions. initData
 * configures the WebView, adds app query parameters to the "url" intent extra with getAndroidUrl,
 * and loads the result. The web client intercepts every navigation: bridgeType=share opens a share
 * dialog, bridgeType=urlJump goes through doUrlJump to login, list or product screens, and any
 * other link is loaded in place, with parameters added to http links. A LoginEvent rebuilds the
 * URL from the saved extra, and the back key walks the page history before the activity closes.
 */
package com.cn.jalnevan.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.bus.WebEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.net.okhttp.UrlUtils;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.util.WebViewUtil;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends BaseActivity {
    @Bind(R.id.ib_web_title)
    ImageButton mIbLeft;
    @Bind(R.id.tv_web_title)
    TextView mTvWebTitle;
    @Bind(R.id.webview_pb)
    ProgressBar mProgressBar;
    @Bind(R.id.webview_ac_web)
    WebView mWebView;
    /**
     * 接接传递过来的url
     */
    private String mIntentUrl;
    /**
     * The URL loaded at start: the extra with app parameters appended, prefixed with baseurl when
     * it does not start with http.
     */
    private String mUrl;
    /**
     * Prefix for relative page paths; its host also decides which pages receive the token and uid
     * in isAppH5Url.
     */
    String baseurl = UrlManager.BASE_H5_URL;
    //无邀请码
    String urlContent = "%E6%87%92%E4%BA%BA%E6%9C%8B%E5%8F%8B%E4%BB%AC%EF%BC%8C%E7%8E%A9%E6%8A%95%E8%B5%84%EF%BC%8C%E6%89%BE%E6%87%92%E4%BA%BA%EF%BC%8C%E6%87%92%E4%BA%BA%E6%8A%95%E8%B5%84%EF%BC%8C%E4%B8%93%E6%B3%A8%E6%B1%BD%E8%BD%A6%E6%8A%B5%E6%8A%BC%E9%A1%B9%E7%9B%AE%EF%BC%8C%E5%B9%B4%E5%8C%96%E6%94%B6%E7%9B%8A12.8%%E8%B5%B7%EF%BC%8C%E6%96%B0%E6%89%8B100%E5%85%83%E8%B5%B7%E6%8A%95%EF%BC%8C%E6%B3%A8%E5%86%8C%E5%8F%AF%E4%BA%AB198%E5%85%83%E6%96%B0%E4%BA%BA%E7%BA%A2%E5%8C%85%E5%A4%A7%E7%A4%BC%EF%BC%8C%E8%B5%B6%E7%B4%A7%E5%8E%BB%E9%A2%86%E5%8F%96%E5%90%A7%EF%BC%81";
    /**
     * Holds the urlJump link that sent the user to the login screen.
     */
    private String mLoginUrl;
    /**
     * The single character cut from an investList target and parsed as the list type.
     */
    private String mTrim;


    /**
     * 初始化WebView
     */
    @Override
    protected void initData() {
        WebSettings settings = mWebView.getSettings();
        WebViewUtil.removeJavascriptInterface(mWebView);
        //设置可以支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        String ua = settings.getUserAgentString();
        // Appends the app marker and version code to the default user agent with no separator, so
        // version code 12 ends the string with "LRAPP/1.0.0/Android/12".
        settings.setUserAgentString(ua + "LRAPP/1.0.0/Android/" + VersionUtil.getVersionCode(WebActivity.this));
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(false);
        // With the app cache disabled and LOAD_NO_CACHE set, pages are always fetched from the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        //关闭缩放
        settings.setSupportZoom(false);
        // These later calls override the earlier enable, so zoom ends up off.
        settings.setBuiltInZoomControls(false);
        mWebView.setWebViewClient(new FenvatroWebViewClient());
        mWebView.setWebChromeClient(new FenvatroWebChromeClient());
        mIntentUrl = getIntent().getStringExtra("url");
        // Parameters are added before the base prefix, so a relative path has no scheme and counts
        // as an app page that gets the token and uid.
        mUrl = getAndroidUrl(mIntentUrl);
        // For example, "page.html" becomes baseurl + "page.html?OS=Android&..." with all the
        // appended pairs.
        if (!mUrl.startsWith("http")) {
            mUrl = baseurl + mUrl;
        }

        //进行加载
        mWebView.loadUrl(mUrl);

    }

    @OnClick(R.id.ib_web_title)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_web_title:
                // The title button only closes the page; WebView history is walked only by the
                // hardware back key.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Scans the &-separated pieces of a urlJump link for one containing urlTo= and cuts off its
     * first six characters, so the key must start the piece. A login target stops the scan;
     * investList and investDetail targets do not, so later pieces are still checked.
     */
    private void doUrlJump(String androidUrl) {
        LogUtil.e("url", androidUrl);
        String[] urlTo = androidUrl.split("&");
        for (int i = 0; i < urlTo.length; i++) {
            String url = urlTo[i];
            if (url.contains("urlTo=")) {
                String urlString = url.substring(6).trim();
                // Remembers the link and opens login; after login, onLoginEvent reloads the page.
                if (urlString.contains("login")) {
                    mLoginUrl = androidUrl;
                    UiHelper.showLoginActivity(this);
                    return;
                }
                if (urlString.contains("investList")) {
                    int type = 0;
                    try {
                        int length = urlString.length();
                        // Takes the second-to-last character as the type, so "investList(2)" gives
                        // "2" and type 2; a non-digit leaves type at 0.
                        mTrim = urlString.substring(length - 2, length - 1).trim();
                        type = Integer.parseInt(mTrim);
                    } catch (Exception e) {
                    }
                    EventBus.getDefault().post(new WebEvent(type));
                    UiHelper.showMainActivity(this);
                }
                if (urlString.contains("investDetail")) {
                    // A target shorter than 16 characters ends the scan. Otherwise the first 16
                    // characters are dropped and the rest is the product id, so
                    // "investDetail?id=42" gives "42".
                    if (urlString.length() < 16) {
                        return;
                    }
                    urlString = urlString.substring(16).trim();
                    if (!TextUtils.isEmpty(urlString)) {
                        UiHelper.showProductDetailActivity(this, urlString);
                    }
                }
            }
        }

    }


    public class FenvatroWebViewClient extends WebViewClient {

        /**
         * Always returns true, so the WebView never follows a link by itself; ordinary links are
         * loaded explicitly below. Only http links get app parameters, and other schemes pass
         * through unchanged.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("url___h5", url);
            String androidUrl = url.startsWith("http") ? getAndroidUrl(url) : url;
            if (androidUrl.contains("bridgeType=share")) {
                mWebView.stopLoading();
                String tempContent = "懒人朋友们，玩投资，找懒人，懒人投资，专注汽车抵押项目，年化收益12.8%起，新手100元起投，注册可享198元新人红包大礼，赶紧去领取吧！";
                String url_title = "";
                String url_content = "";
                String url_shareUrl = "";
                String url_imgUrl = "";
                // Each piece is matched by substring and its key is cut by length (6 for title=, 8
                // for content=, 4 for url=, 7 for imgUrl=), so each key must start its piece.
                String[] split = androidUrl.split("&");
                for (int i = 0; i < split.length; i++) {
                    String url2share = split[i];
                    if (url2share.contains("title=")) {
                        //解析标题
                        url_title = url2share.substring(6).trim();
                        try {
                            url_title = URLDecoder.decode(url_title, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        LogUtil.e("url_title", url_title);
                    }
                    if (url2share.contains("content=")) {
                        //解析内容
                        url_content = url2share.substring(8).trim();
                        // Content equal to the stored encoded urlContent is swapped for the
                        // readable tempContent; any other content is URL-decoded.
                        if (TextUtils.equals(urlContent, url_content)) {
                            url_content = tempContent;
                        } else {
                            try {
                                url_content = URLDecoder.decode(url_content, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        LogUtil.e("url_content", url_content);
                    }
                    if (url2share.contains("url=")) {
                        url_shareUrl = url2share.substring(4).trim();
                        LogUtil.e("url_shareUrl", url_shareUrl);

                    }
                    if (url2share.contains("imgUrl=")) {
                        url_imgUrl = url2share.substring(7).trim();
                        LogUtil.e("url_imgUrl", url_imgUrl);

                    }
                }
                OnekeyShare oks = new OnekeyShare();
                // 关闭sso授权
                oks.disableSSOWhenAuthorize();

                // title标题
                if (!TextUtils.isEmpty(url_title)) {
                    oks.setTitle(url_title);
                }
                // 标题链接和分享链接
                if (!TextUtils.isEmpty(url_shareUrl)) {
                    // The share link is appended to the text, so content "A" and link "B" give
                    // "AB".
                    url_content = url_content + url_shareUrl;
                    oks.setTitleUrl(url_shareUrl);
                    oks.setUrl(url_shareUrl);
                }
                // text是分享文本
                if (!TextUtils.isEmpty(url_content)) {
                    oks.setText(url_content);
                }
                if (!TextUtils.isEmpty(url_shareUrl)) {
                    oks.setText(url_shareUrl);
                }
                oks.setComment("");
                // site是分享此内容的网站名称
                oks.setSite(getString(R.string.app_name));
                // siteUrl是分享此内容的网站地址
                oks.setSiteUrl("www.site.example");

                // This last setText wins, so the text is url_content, which already includes the
                // share link when one was given.
                if (!TextUtils.isEmpty(url_content)) {
                    oks.setText(url_content);
                }

                // imageUrl网络图片地址
                oks.setImageUrl(url_imgUrl);
                oks.setSilent(true);
                // 启动分享GUI
                oks.show(WebActivity.this);

            } else if (androidUrl.contains("bridgeType=urlJump")) {
                //androidUrl=bridgeType=urlJump&urlTo=xxx&xxx
                doUrlJump(androidUrl);
            } else {
                // Non-bridge links load in the same WebView using the derived URL.
                view.loadUrl(androidUrl);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Turns automatic image loading back on once a page finishes, if it was off.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
        }


    }

    /**
     * Copies the page title and load progress into the native header and progress bar, and
     * suppresses JavaScript alerts and console output.
     */
    public class FenvatroWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            mTvWebTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // HIDE LOADING IT HAS COMPLETED
            if (newProgress >= 96) {
                // At 96 or more the bar is hidden; any lower value shows it again, so the bar
                // reappears when a new load starts.
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(webView, newProgress);
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Confirming at once and returning true means no alert dialog appears and the page
            // script continues.
            result.confirm();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cm) {
            // Returning true marks console messages as handled.
            return true;
        }
    }

    /**
     * 设置返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the page history first; the activity handles the key only when no
        // history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_web;
    }

    /**
     * Appends fixed app parameters to a URL and adds accessToken and apiUid only for app pages.
     * The separator is ? or &, depending on whether a query already exists. Each pair is added as
     * key=value& in HashMap order, which is unspecified, and the trailing & is removed. Stored
     * values are read on every call, so a call made after login picks up the new token.
     */
    public String getAndroidUrl(String url) {
        String resultUrl = "";
        if (url.contains("?")) {
            resultUrl = url + "&";
        } else {
            resultUrl = url + "?";
        }
        String channel = VersionUtil.getAppMetaData(App.getInstance(), "UMENG_CHANNEL");
        String accessToken = App.get("userinfo_accesstoken", "");
        String uid = App.get("userinfo_uid", "");
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("OS", "Android");
        paramsMap.put("pageSize", "10");
        paramsMap.put("channel", channel);
        paramsMap.put("version", "1.2.0");
        if (isAppH5Url(url)) {
            paramsMap.put("accessToken", accessToken);
            paramsMap.put("apiUid", uid);
        }
        Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String key = next.getKey();
            String value = next.getValue();
            resultUrl = resultUrl + key + "=" + value + "&";
        }
        // For example, "a.html" becomes
        // "a.html?OS=Android&pageSize=10&channel=...&version=1.2.0&accessToken=...&apiUid=...",
        // though the pair order may differ.
        resultUrl = resultUrl.substring(0, resultUrl.length() - 1);
        UrlUtils.appendParams(resultUrl, paramsMap);
        // 只记录原始地址，不记录带令牌的参数
        Logger.e("intenturl" + url);
        return resultUrl;
    }

    /**
     * A URL counts as an app page when it has no scheme or its host equals baseurl's host,
     * ignoring case; a missing host on either side gives false.
     */
    private boolean isAppH5Url(String url) {
        Uri target = Uri.parse(url);
        if (target.getScheme() == null) {
            return true;
        }
        String host = target.getHost();
        String baseHost = Uri.parse(baseurl).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // Rebuilt from the original extra so that the newly stored token is used in place of the
        // one from the first load.
        String url = getAndroidUrl(mIntentUrl);
        mWebView.loadUrl(url.startsWith("http") ? url : baseurl + url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy and the field is nulled; any
        // exception is printed so that super.onDestroy still runs.
        try {
            if (mWebView != null) {
                mWebView.clearCache(true);
                ViewGroup group = (ViewGroup) mWebView.getParent();
                group.removeView(mWebView);
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
