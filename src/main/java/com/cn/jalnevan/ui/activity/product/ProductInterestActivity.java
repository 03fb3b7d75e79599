/*
 * Lists the rate-increase coupons usable for one product and amount, and returns the user's choice
 * to the rest of the app through EventBus. initEventAndData sets the labels and calls initData,
 * which reads the amount and product id from the intent and requests the coupons. The response
 * replaces mList and the adapter. Tapping a row posts an InterestEvent built from that entry,
 * tapping the no-use text posts one with zeroed values, and both then finish the activity.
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
import com.cn.jalnevan.bus.InterestEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.NewRed;
import com.cn.jalnevan.module.entity.b.InterestEntity;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.adapter.NewInterestAdapter;
import com.cn.jalnevan.util.DensityUtil;
import com.cn.jalnevan.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 加息券 列表
 */
public class ProductInterestActivity extends FBaseActivity implements AdapterView.OnItemClickListener {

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
    @Bind(R.id.tv_ac_product_red_nouse)
    TextView mTvNoUse;

    private String mPid;
    private String mAmount;
    /**
     * Holds the rows shown by the adapter. onItemClick indexes into it by position, so it must
     * stay in the same order as the adapter's data.
     */
    private List<InterestEntity> mList = new ArrayList<>();

    protected void initData() {
        Intent intent = getIntent();
        //投资金额
        mAmount = intent.getStringExtra(Constant.AMOUNT);
        mPid = intent.getStringExtra(Constant.PRODUCT_ID);

        getRedEnvelopeAndincreaseInterest();

        mLv.setOnItemClickListener(this);
        mLv.setDividerHeight(DensityUtil.dip2px(App.getInstance(), 12));
    }


    // 加载可用的加息券
    private void getRedEnvelopeAndincreaseInterest() {
        String url = UrlManager.getRedEnvelopeAndincreaseInterest;
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", mPid);
        params.put("amount", mAmount);
        OkAPI.get(url, params, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                NewRed newRed = JsonUtils.json2Object(response, NewRed.class);

                // A null parse result or a missing result object leaves the current list and
                // adapter untouched, so the screen keeps whatever it showed before.
                if (newRed!=null && newRed.result!=null) {
                    List<InterestEntity> interestList = newRed.result.increaseInterestList;

                    // Clearing before adding means each response replaces the list instead of
                    // appending, so a repeated request does not duplicate coupons.
                    mList.clear();
                    mList.addAll(interestList);

                    // An empty list hides the ListView and shows the empty-state layout; otherwise
                    // the reverse.
                    if (mList.size() == 0) {
                        mLv.setVisibility(View.GONE);
                        mRlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mLv.setVisibility(View.VISIBLE);
                        mRlEmpty.setVisibility(View.GONE);
                    }

                    mLv.setAdapter(new NewInterestAdapter(mList, ProductInterestActivity.this));

                }
            }
        });
    }

    @OnClick({R.id.ib_title_left, R.id.tv_ac_product_red_nouse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ac_product_red_nouse:
                // Posts the same event type as a row tap but with zero for both the rate and the
                // maximum amount, so a subscriber receives an explicit value before the screen
                // closes.
                EventBus.getDefault().post(new InterestEvent("", 0.0, 0.0));

                finish();
                break;
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InterestEntity interestEntity = mList.get(position);
        String interestId = interestEntity.id;
        double addInterestRate = interestEntity.amount;
        double maxAmount = interestEntity.getMaxInvest();

        // Example: tapping row 2 posts the third entry's id, its amount as the added rate, and
        // getMaxInvest() as the cap.
        EventBus.getDefault().post(new InterestEvent(interestId, addInterestRate, maxAmount));

        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_red;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("加息券");
        mTvNoUse.setText("本次暂不使用加息券");
        mTvDetail.setText("本次可使用下列加息券");
        initData();
    }
}
