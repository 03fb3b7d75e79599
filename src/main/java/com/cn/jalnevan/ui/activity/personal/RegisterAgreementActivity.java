/*
 * Shows the user registration agreement page. It sets the title, configures the SDK web view and
 * loads the agreement page, and either the back button or the bottom button closes the screen.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.util.WebViewUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class RegisterAgreementActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.webview_ac_protocol)
    WebView mWebView;
    @Bind(R.id.btn_ac_protocol)
    Button mBtn;
    private String mAmount;
    private String mPid;

    @OnClick({R.id.ib_title_left, R.id.btn_ac_protocol})
    public void onClick(View view) {
        // Both ids lead to finish, so accepting the agreement and going back have the same effect
        // here.
        switch (view.getId()) {
            case R.id.ib_title_left:
                this.finish();
                break;
            case R.id.btn_ac_protocol:
                this.finish();
                break;
        }
    }



    @Override
    protected int getLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initEventAndData() {
        // mTvTitleMiddle and mWebView must already be bound, because a null field would throw on
        // this and the next line.
        mTvTitleMiddle.setText("用户注册协议");
        WebSettings settings = mWebView.getSettings();
        WebViewUtil.removeJavascriptInterface(mWebView);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置默认为单列显
        // The address passes through UrlManager.server before loading, so the page loaded is
        // whatever URL that call returns.
        String url = UrlManager.server("https://www.lending.example:9999/user/protocol");
        mWebView.loadUrl(url);
    }
}
