/*
 * Earnings wallet screen. When it opens, it fetches the user's welfare interest and shows the
 * total, the pending earnings, the usable amount and a list of projects. The go_deposit button
 * asks the server to move the earnings into the account balance. A success sets a flag, and
 * onDestroy checks that flag to post UpdataAccountEvent.
 */
package com.cn.jalnevan.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseFragment;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.entity.b.UpdataAccountEvent;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;
import com.cn.jalnevan.module.entity.fan_bean.DetailBean;
import com.cn.jalnevan.module.entity.fan_bean.WelfareBenefitBean;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.ui.adapter.community.BenefitAdapter;
import com.cn.jalnevan.util.DialogHelper;
import com.cn.jalnevan.util.fan_utils.RxUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收益钱包页
 **/

public class BenefitFrgment extends BaseFragment {


    @Bind(R.id.tv_ac_benefit_sumincome)
    TextView tvAcBenefitSumincome;
    @Bind(R.id.tv_wait_benfit)
    TextView tvWaitBenfit;
    @Bind(R.id.may_money)
    TextView may_money;
    @Bind(R.id.rl_benefit_project)
    RecyclerView rlBenefitProject;
    /**
     * Set only after a successful withdrawal; read in onDestroy to decide whether to post the
     * account update event.
     */
    boolean isSend=false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_benefit;
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is a local that the subscriber below captures; addData on it appends the
        // fetched list.
        BenefitAdapter adapter = new BenefitAdapter(R.layout.item_benefit_project);
        rlBenefitProject.setLayoutManager(new LinearLayoutManager(mContext));
        rlBenefitProject.setAdapter(adapter);
        // The subscription is handed to the base fragment's addSubscribe.
        addSubscribe(FanHttpApi.Api().getWelfareInterest()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<DetailBean<WelfareBenefitBean>>() {
                    @Override
                    public void onNext(DetailBean<WelfareBenefitBean> data) {
                        // The total and pending amounts get a 元 suffix; the usable amount is shown
                        // exactly as the server returns it.
                        tvAcBenefitSumincome.setText(data.total+"元");
                        tvWaitBenfit.setText("待收益：  " + data.waitRepay + "元");
                        may_money.setText(data.usable);
                        adapter.addData(data.list);
                    }
                })
        );
    }


    @OnClick(R.id.go_deposit)
    public void onViewClicked() {
       // This chain does not use handleFlowableResult, so onNext gets the raw BaseResponseEntity
       // and checks its code itself.
       addSubscribe(FanHttpApi.Api().getTakeEarnigs()
               .compose(RxUtil.rxSchedulerHelper())
               .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                   @Override
                   public void onNext(BaseResponseEntity data) {
                       // Code "0" is success; any other code shows the server's errmsg in a toast.
                       if (data.code.equals("0")){
                           isSend=true;
                           // The usable amount is set to zero on screen without fetching the data
                           // again.
                           may_money.setText("0.0");
                           DialogHelper.getDialog(mContext)
                                   .setMessage("您的收益已提取至账户余额中！")
                                   .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                       @Override
                                       public void onClick(DialogInterface dialog, int which) {
                                           dialog.cancel();
                                       }
                                   }).show();
                       }else {
                           Toast.makeText(mContext,data.errmsg,Toast.LENGTH_SHORT).show();
                       }

                   }
               })
       );
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event is posted once, when the screen is destroyed, not at the moment of the
        // withdrawal.
        if (isSend) EventBus.getDefault().post(new UpdataAccountEvent());

    }
}
