/*
 * Fetches an HTML document for the id and amount passed in the launching Intent and shows it in a
 * web view. initEventAndData sets up the web view and then calls initData, which reads the extras
 * and starts the request. The response callback loads the HTML only when the response carries a
 * non-empty result. Both the back button and the bottom button finish the activity.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.WebViewUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class ProtocolActivity extends FBaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.webview_ac_protocol)
    WebView mWebview;
    @Bind(R.id.btn_ac_protocol)
    Button mBtn;
    private String mPid,mAmount;

    @Override
    protected int getLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initEventAndData() {
        mTvTitleMiddle.setText("投资项目");

        // The settings are applied before the request starts, so they are already in effect when
        // the HTML arrives.
        WebSettings webSettings = mWebview.getSettings();
        WebViewUtil.removeJavascriptInterface(mWebview);

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        initData();
    }

    void initData(){
        Intent intent = getIntent();
        // If an extra is missing, the field is null, and that null goes into the request params as
        // it is.
        mPid = intent.getStringExtra("id");
        mAmount = intent.getStringExtra("amount");
        protocol();
    }

    private void protocol(){
        String url = "protocol";

        HashMap<String, String> params = new HashMap<>();
        params.put("pid",mPid);
        params.put("amount",mAmount);

        OkAPI.get(url, params, TAG, new StrCall() {
            @Override
            public void onSuccess(final String response, int id) {
                    // Pulls the result key from the response JSON. An empty or absent result
                    // leaves the web view blank.
                    String json = JsonUtils.getJSONObjectKeyVal(response, "result");
                    if(!TextUtils.isEmpty(json)) {
                        // With a null base URL, relative links inside the HTML have no base to
                        // resolve against.
                        mWebview.loadDataWithBaseURL(null,json, "text/html", "utf-8", null);
                    }
            }
        });
    }

    @OnClick({R.id.ib_title_left, R.id.btn_ac_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.btn_ac_protocol:
                finish();
                break;
        }
    }
}
