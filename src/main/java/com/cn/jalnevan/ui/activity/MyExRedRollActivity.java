/*
 * Lists the usable vouchers returned by the server and hands the chosen one back through EventBus.
 * `initEventAndData` attaches the adapter before starting the request, so `onNext` only needs to
 * append rows. Tapping a row posts that row's bean to the default EventBus and closes the screen.
 * A subscriber registered elsewhere therefore gets the selection once this activity finishes.
 */
package com.cn.jalnevan.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseListEntity;
import com.cn.jalnevan.module.entity.fan_bean.UsableExBean;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.ui.adapter.MyRedRollListAdapter;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 体验
 */
public class MyExRedRollActivity extends FBaseActivity {


    @Bind(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @Bind(R.id.rl_ex_roll)
    RecyclerView rlExRoll;
    @Bind(R.id.tv_text)
    TextView tv_text;
    @OnClick(R.id.ib_title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_ex_roll;
    }

    @Override
    protected void initEventAndData() {
        tvTitleMiddle.setText("产品详情");
        MyRedRollListAdapter adapter = new MyRedRollListAdapter(R.layout.item_red_roll);

        rlExRoll.setLayoutManager(new LinearLayoutManager(this));
        rlExRoll.setAdapter(adapter);
        addSubscribe(FanHttpApi.Api().getExRedRoll()
                .compose(RxUtil.<BaseResponseListEntity<UsableExBean>>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseListEntity<UsableExBean>>() {
                    @Override
                    public void onNext(BaseResponseListEntity<UsableExBean> data) {
                        // A code of "0" is treated as success, and any other code shows the
                        // server's `errmsg` as a toast. An empty result also sets the message
                        // text, then still appends the empty list.
                        if (data.code.equals("0")){
                            if (data.result.size()==0){
                                tv_text.setText("无可用体验券");
                            }
                            // `addData` appends to the adapter's list. A second successful reply
                            // would add its rows after the first.
                            adapter.addData(data.result);
                        }else {
                            ToastUtils.showTextToast(data.errmsg);
                        }

                    }
                }));

        // Reads the bean from the adapter's data at the clicked position. The post happens before
        // `finish`, so the event is sent while this screen is still open.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<UsableExBean> data = adapter.getData();
                EventBus.getDefault().post(data.get(position));
                finish();
            }
        });
    }
}
