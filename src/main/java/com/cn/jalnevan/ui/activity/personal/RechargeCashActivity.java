/*
 * Shows recharge and withdrawal records as a list fragment filtered by two choices, a type (0 or
 * 1) and a status (99, 1, 0 or 9), each picked from a row of selectable tabs. Start-up selects
 * status 99, takes the initial type from the intent extra "type_recharge_cash" and builds the
 * first fragment. Tapping a different tab updates mType or mStatus, reselects that tab row and
 * rebuilds the fragment with both current values, so the list always reflects the last pair
 * chosen.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.fragment.b.RechargeCashListFragmentB;

import java.util.ArrayList;
import java.util.List;

public class RechargeCashActivity extends FBaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_ac_recharge_cash_status_99)
    TextView mTvStatus99;
    @Bind(R.id.tv_ac_recharge_cash_status_1)
    TextView mTvStatus1;
    @Bind(R.id.tv_ac_recharge_cash_status_0)
    TextView mTvStatus0;
    @Bind(R.id.tv_ac_recharge_cash_status_9)
    TextView mTvStatus9;
    @Bind(R.id.tv_ac_recharge_cash_type_0)
    TextView mTvType0;
    @Bind(R.id.tv_ac_recharge_cash_type_1)
    TextView mTvType1;


    private RechargeCashListFragmentB mFragment;
    /**
     * The default status 99 matches the tab that initEventAndData marks selected.
     */
    private int mStatus=99;
    private int mType=0;

    /**
     * List order fixes the index passed to the indicator methods: types 0 and 1 sit at 0 and 1,
     * and statuses 99, 1, 0 and 9 sit at 0 to 3.
     */
    private List<TextView> mTypeList = new ArrayList<>();
    private List<TextView> mStatuList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge_cash;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("充值提现记录");

        // Only the status row is pre-selected here; initData selects the type tab.
        mTvStatus99.setSelected(true);

        mTypeList.add(mTvType0);
        mTypeList.add(mTvType1);
        mStatuList.add(mTvStatus99);
        mStatuList.add(mTvStatus1);
        mStatuList.add(mTvStatus0);
        mStatuList.add(mTvStatus9);

        initData();
    }
    void initData(){
        // Any extra other than 1, including a missing extra, falls back to type 0.
        int intent_type = getIntent().getIntExtra("type_recharge_cash",0);

        if(intent_type==1){
            mTvType1.setSelected(true);
            mType = 1;
        }else{
            mTvType0.setSelected(true);
            mType = 0;
        }
        initFragment();
    }

    private void initFragment() {
        // A new fragment is created on every call rather than reused, and its bundle carries the
        // current mType and mStatus.
        mFragment = null;
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_rechargecash_type",mType);
        bundle.putInt("bundle_rechargecash_status",mStatus);
        mFragment = RechargeCashListFragmentB.newInstance(bundle);
        replaceFragment(R.id.fl_ac_recharge_cash, mFragment);
    }

    @OnClick({R.id.ib_title_left,R.id.tv_ac_recharge_cash_status_99, R.id.tv_ac_recharge_cash_status_1, R.id.tv_ac_recharge_cash_status_0, R.id.tv_ac_recharge_cash_status_9,R.id.tv_ac_recharge_cash_type_0,R.id.tv_ac_recharge_cash_type_1})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_ac_recharge_cash_status_99:
                // The guard skips a tap on the tab that is already active, so a repeat tap
                // rebuilds no fragment.
                if(mStatus!=99){
                    // mStatus must be set before showStatudicator, because its initFragment call
                    // reads it. For example, with status 99 a tap on status_0 sets mStatus to 0,
                    // selects index 2 and rebuilds the fragment with status 0.
                    mStatus = 99;
                    showStatudicator(0);
                }
                break;
            case R.id.tv_ac_recharge_cash_status_1:
                if(mStatus!=1){
                    mStatus = 1;
                    showStatudicator(1);
                }
                break;
            case R.id.tv_ac_recharge_cash_status_0:
                if(mStatus!=0){
                    mStatus = 0;
                    showStatudicator(2);
                }
                break;
            case R.id.tv_ac_recharge_cash_status_9:
                if(mStatus!=9){
                    mStatus = 9;
                    showStatudicator(3);
                }
                break;
            case R.id.tv_ac_recharge_cash_type_0:
                if(mType!=0){
                    mType = 0;
                    showTypedicator(0);
                }
                break;
            case R.id.tv_ac_recharge_cash_type_1:
                if(mType!=1){
                    mType = 1;
                    showTypedicator(1);
                }
                break;
        }
    }

    private void showStatudicator(int item){
        // Selects only the tab at index item, clears every other tab, and then rebuilds the
        // fragment.
        for (int i = 0; i < mStatuList.size(); i++) {
            TextView view = mStatuList.get(i);
            if (item == i) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
        initFragment();
    }

    /**
     * Works like showStatudicator but over the two type tabs, then rebuilds the fragment with the
     * new mType.
     */
    private void showTypedicator(int item) {
        for (int i = 0; i < mTypeList.size(); i++) {
            TextView view = mTypeList.get(i);
            if (item == i) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
        initFragment();
    }
}
