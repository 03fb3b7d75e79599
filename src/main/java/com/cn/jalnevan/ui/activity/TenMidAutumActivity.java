/*
 * Shows one web page in the base web view activity and intercepts its navigations. Share bridge
 * links open a native share, login links open the login screen, and all other links load in place.
 * After a LoginWebEvent it starts a fresh copy of itself and finishes, so the page loads again
 * from the start.
 */
package com.cn.jalnevan.ui.activity;

import android.util.Log;

import com.cn.jalnevan.bus.LoginWebEvent;
import com.cn.jalnevan.ui.activity.setting.LoginActivity;
import com.cn.jalnevan.util.fan_utils.FanJumpUtls;
import com.cn.jalnevan.util.fan_utils.FanMatcher;
import com.cn.jalnevan.util.fan_utils.FanShareUtils;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.Subscribe;

public class TenMidAutumActivity extends BaseWebViewActivity{
    private String androidUrl;

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected String getShowUrl() {
        this.androidUrl = FanUrlUtils.getAndroidUrl(UrlManager.server("http://192.168.0.132:8080/webOperation/report201703/index.html"));

        return androidUrl;
    }


    @Override
    protected void shouldURL(WebView view, String url) {
      // A share link is stopped rather than loaded, and its target, text, image and title are
      // pulled out of the URL itself.
      if(url.contains("bridgeType=share")){
              view.stopLoading();
            Log.e("TenMidAutumActivity",url);

            String matcherUrl = FanMatcher.getMatcherUrl(url);
            String matcherContent = FanMatcher.getMatcherContent(url);
            String matcherImg = FanMatcher.getMatcherImg(url);
            String matchertitle = FanMatcher.getMatchertitle(url);

            FanShareUtils.detiShare(getBaseContext(),matchertitle,matcherUrl,matcherContent,matcherImg);

        }else if(url.contains("urlTo=login")) {

            // Only the login screen is opened; the WebView does not load this URL.
            FanJumpUtls.statTagActivity(this, LoginActivity.class,"ten");

        }else{
            view.loadUrl(url);
        }
    }

    @Subscribe
    public void onLogin(LoginWebEvent event) {
        FanJumpUtls.startNomerlActivity(this, TenMidAutumActivity.class);
        finish();
    }
}
