/*
 * Project details screen. initEventAndData looks up its views by id, reads the content, product id
 * and state extras, loads the project's web page into a WebView, and then calls getAtt to fetch
 * the project's images. getAtt parses the response into mList for the list adapter and into
 * mUrlList of original image urls, which a row tap passes to the image pager. onDestroy clears and
 * tears down the WebView.
 */
package com.cn.jalnevan.ui.activity.product;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.jalnevan.R;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.ProductAtt;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.net.okhttp.UrlUtils;
import com.cn.jalnevan.ui.adapter.ProductAttAdapter;
import com.cn.jalnevan.util.FastJsonUtil;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.WebViewUtil;
import com.cn.jalnevan.widget.MyListView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 了解项目
 * */
public class ProductKnowActivity extends FBaseActivity implements View.OnClickListener {
    private WebView mWebView;
    private ImageButton mIbTitleLeft;
    private TextView mTvTitleMiddle;
    private MyListView mLv;
    private ImageView mImState22;
    private String mContent;
    private String mPid;
    /**
     * mList feeds the adapter, while mUrlList holds only each entry's imgOriginUrl in the same
     * order, so a row position maps to the url of the same image.
     */
    private List<ProductAtt.ResultBean> mList = new ArrayList<>();
    private ArrayList<String> mUrlList = new ArrayList<>();

    //获取项目图片
    private void getAtt() {
        String url = UrlManager.BASE_URL + "getAtt";
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", mPid);

        OkAPI.get(url, params, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                // Any exception while parsing or reading the result, including a null parse, is
                // caught and printed, leaving the list as it was.
                try {
                    ProductAtt productAtt = FastJsonUtil.myParse(response, ProductAtt.class);
                    List<ProductAtt.ResultBean> results = productAtt.result;
                    mUrlList.clear();

                    for (ProductAtt.ResultBean resultBean : results) {
                        mUrlList.add(resultBean.imgOriginUrl);
                    }
                    mList.addAll(results);
                    mLv.setAdapter(new ProductAttAdapter(mList, ProductKnowActivity.this));

                    mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The bounds check skips the viewer for a row with no matching url
                            // entry.
                            if (position < mUrlList.size()) {
                                UiHelper.showProductViewPagerActivity(ProductKnowActivity.this, mUrlList, position);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // clearCache(true) also removes cached files on disk, not only those in memory.
            mWebView.clearCache(true);

            // The WebView is detached from its parent before destroy(), and the field is then
            // nulled so a second pass skips this block.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_know;
    }

    @Override
    protected void initEventAndData() {
        mIbTitleLeft = (ImageButton) findViewById(R.id.ib_title_left);
        mTvTitleMiddle = (TextView) findViewById(R.id.tv_title_middle);
        mLv = (MyListView) findViewById(R.id.lv_ac_product_konw);
        mImState22 = (ImageView) findViewById(R.id.im_ac_product_konw_state22);

        //WebView
        mWebView = (WebView) findViewById(R.id.webview_ac_product_konw_content);
        WebViewUtil.removeJavascriptInterface(mWebView);

        mIbTitleLeft.setOnClickListener(this);

        mTvTitleMiddle.setText("了解项目");
        //准备数据，显示在哪一个文本
        Intent intent = getIntent();
        mContent = intent.getStringExtra(Constant.PRODUCT_CONTENT);
        mPid = intent.getStringExtra(Constant.PRODUCT_ID);
        // Without a state extra the default 10 is used, which takes the else branch and keeps the
        // attachment list visible; only 22 swaps the list for the image view.
        int state = intent.getIntExtra(Constant.PRODUCT_STATE, 10);
        if (state == 22) {
            mLv.setVisibility(View.GONE);
            mImState22.setVisibility(View.VISIBLE);
        } else {
            mImState22.setVisibility(View.GONE);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from following links tapped inside the page;
                // the loadUrl call below is unaffected.
                return true;
            }
        });
        // With no product id, no page is loaded and the WebView stays blank, but getAtt still
        // runs.
        if (!TextUtils.isEmpty(mPid)) {
            String url = UrlManager.BASE_URL + "projectContent/" + mPid;
            HashMap<String, String> params = new HashMap<>();
            params.put("version", "1.0.0");

            // The params map is merged into the address by UrlUtils.appendParams, since loadUrl
            // takes only a full address.
            String appendUrl = UrlUtils.appendParams(url, params);
            mWebView.loadUrl(appendUrl);
        }

        getAtt();//获取项目图片
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

}
