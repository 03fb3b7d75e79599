/*
 * Lets the user view and edit one delivery address. initEventAndData sets the title and calls
 * getAddress, which fetches the stored address and fills the four input fields. The confirm button
 * runs submitAddress, which validates the fields, sends them and closes the screen when the server
 * reports success. The Disposable of each request is handed to addSubscribe.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity._AddressBean;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;
import com.cn.jalnevan.utilsfromlrtz.RegexUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * <p>
 * 管理收货地址 界面
 */
public class AddressManagerActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIb;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.edt_ac_address_name)
    EditText mEdtName;
    @Bind(R.id.edt_ac_address_mobile)
    EditText mEdtMobile;
    @Bind(R.id.edt_ac_address_address)
    EditText mEdtAddress;
    @Bind(R.id.edt_ac_address_remark)
    EditText mEdtRemark;
    @Bind(R.id.btn_ac_address_ok)
    Button mBtnOk;


    @Override
    protected int getLayout() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("管理收货地址");
        getAddress();
    }

    @OnClick({R.id.btn_ac_address_ok, R.id.ib_title_left})
    public void onClick(View view) {
        // Only these two ids are bound to this handler; any other view id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.btn_ac_address_ok:
                submitAddress();
                break;
        }
    }

    /**
     * 获取当前地址
     */
    private void getAddress() {
        // The response passes through rxSchedulerHelper and handleFlowableResult before onNext
        // receives an _AddressBean; only onNext is overridden, so errors go to CommonSubscriber's
        // own handling.
        Disposable disposable = FanHttpApi.Api()
                .getAddress()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<_AddressBean>() {
                    @Override
                    public void onNext(_AddressBean result) {
                        // A null result leaves the fields unchanged.
                        if (result != null) {
                            mEdtName.setText(result.name);
                            mEdtMobile.setText(result.mobile);
                            mEdtAddress.setText(result.address);
                            mEdtRemark.setText(result.remark);
                        }
                    }

                });
        addSubscribe(disposable);
    }

    /**
     * 修改地址
     */
    private void submitAddress() {
        // The text is not trimmed, and TextUtils.isEmpty only rejects zero-length text, so " "
        // counts as filled in.
        String name = mEdtName.getText().toString();
        String mobile = mEdtMobile.getText().toString();
        String address = mEdtAddress.getText().toString();
        String remark = mEdtRemark.getText().toString();
        // The checks stop at the first failure and show one toast. An empty mobile number gets the
        // empty message before RegexUtil.isMobile is consulted.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showTextToast("姓名不能为空哦~");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showTextToast("手机号码不能为空哦~");
            return;
        }
        if (!RegexUtil.isMobile(mobile)) {
            ToastUtils.showTextToast("手机号码格式不正确哦~");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showTextToast("地址不能为空哦~");
            return;
        }
        // name, mobile and address are always sent, while an empty remark is left out of the map
        // rather than sent as "".
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("address", address);
        if (!TextUtils.isEmpty(remark)) { // 备注为非必填项
            map.put("remark", remark);
        }

        // Unlike getAddress, this chain skips handleFlowableResult and receives the whole
        // BaseResponseEntity, so onNext checks the result code itself.
        Disposable disposable = FanHttpApi.Api()
                .submitAddress(FanUrlUtils.encrypt(map))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // Any code other than the string "0" is a failure, and a null code is one
                        // too because TextUtils.equals(null, "0") is false. The server's errmsg is
                        // shown and the screen stays open.
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("收货地址修改操作成功...");
                        finish();
                    }

                });
        addSubscribe(disposable);
    }
}
