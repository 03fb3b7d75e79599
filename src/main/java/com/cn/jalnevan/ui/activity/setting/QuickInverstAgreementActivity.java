/*
 * Shows the quick-investment payment terms. initEventAndData sets the title and loads an HTML page
 * bundled in the app's assets into the web view, and the back button closes the screen.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;

public class QuickInverstAgreementActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;


    @Bind(R.id.webview_ac_quick_inverst_agreement)
    WebView mWebview;


    @OnClick(R.id.ib_title_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_inverst_agreement;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("快捷投资支付服务条款");
        // The android_asset path reads from the app package's assets folder, so the page loads
        // without network access.
        mWebview.loadUrl("file:///android_asset/quickinverst.html");
    }
}
