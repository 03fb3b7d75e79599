/*
 * Lets the user pick one red envelope to apply to a product purchase, or decline to use one.
 * initEventAndData reads the product id and amount from the launching intent, then requests the
 * envelopes available for that pair. The reply fills mList, and either the list or an empty layout
 * is shown. Tapping a row, or the "do not use" text, posts a RedEvent on the default EventBus and
 * finishes the screen. mList is shared by the network callback, the adapter and the row click
 * handler.
 */
package com.cn.jalnevan.ui.activity.product;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.bus.RedEvent;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.NewRed;
import com.cn.jalnevan.module.entity.b.RedEntity;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.NewRedAdapter;
import com.cn.jalnevan.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//产品可使用的红包列表
public class ProductRedActivity extends FBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Backs the adapter, so a row position from the ListView indexes straight into this list.
     */
    private List<RedEntity> mList = new ArrayList<>();
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_ac_product_red_detail)
    TextView mTvDetail;
    @Bind(R.id.listview_ac_product_red)
    ListView mLv;
    @Bind(R.id.rl_ac_product_red)
    RelativeLayout mRlEmpty;
    /**
     * Both values are read as strings from the intent extras and sent unchanged as the "amount"
     * and "pid" query parameters; getStringExtra gives null when an extra is absent.
     */
    private String mAmount;
    private String mPid;
    @Bind(R.id.tv_ac_product_red_nouse)
    TextView mTvAcProductRedNouse;

    //获取红包信息
    private void getRedEnvelopeAndincreaseInterest() {
        String url = UrlManager.getRedEnvelopeAndincreaseInterest;
        HashMap<String, String> map = new HashMap<>();
        map.put("pid", mPid);
        map.put("amount", mAmount);
        OkAPI.get(url, map, TAG, new StrCall() {
            @Override
            public void onSuccess(String body, int id) {
                // If the body does not parse, or result is missing, nothing changes: neither
                // visibility is set and no adapter is attached.
                NewRed newRed = JsonUtils.json2Object(body, NewRed.class);
                if (newRed != null) {
                    if (newRed.result != null) {
                        List<RedEntity> redEnvelopeList = newRed.result.redEnvelopeList;
                        // This appends rather than replaces, so the list holds exactly one reply
                        // only because initEventAndData clears it before the request.
                        if (redEnvelopeList != null)
                            mList.addAll(redEnvelopeList);
                        //判断是否mList有数据来决定加载空布局还是listview
                        if (mList.size() == 0) {
                            mLv.setVisibility(View.GONE);
                            mRlEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mLv.setVisibility(View.VISIBLE);
                            mRlEmpty.setVisibility(View.GONE);
                        }
                        // Each successful reply attaches a new adapter that wraps the same mList.
                        mLv.setAdapter(new NewRedAdapter(mList, ProductRedActivity.this));
                    }
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_red;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("红包");
        mTvAcProductRedNouse.setText("本次暂不使用红包");
        mTvDetail.setText("本次可使用下列红包");
        Intent intent = getIntent();
        mAmount = intent.getStringExtra(Constant.AMOUNT);
        mPid = intent.getStringExtra(Constant.PRODUCT_ID);
        //获取红包列表
        mList.clear();
        // Clearing mList just before this call keeps a repeated start from stacking a new reply on
        // top of old rows.
        getRedEnvelopeAndincreaseInterest();
        // The list has no adapter until the reply arrives, so no row exists to be tapped before
        // then.
        mLv.setOnItemClickListener(this);
    }

    @OnClick({R.id.tv_ac_product_red_nouse, R.id.ib_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ac_product_red_nouse:
                // Posts the same event type a row tap sends, but with an empty id, a zero amount
                // and a zero minimum investment, then closes.
                EventBus.getDefault().post(new RedEvent("", 0.0, 0.0));
                finish();
                break;
            case R.id.ib_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mList directly, which matches the rows because the adapter was
        // built on this same list. The event carries the envelope's id, amount and minimum
        // investment.
        RedEntity bean = mList.get(position);
        String redId = bean.id;
        double amount = bean.amount;
        double minInvest = bean.minInvest;
        //发送选中红包的event
        EventBus.getDefault().post(new RedEvent(redId, amount, minInvest));
        finish();
    }

}
