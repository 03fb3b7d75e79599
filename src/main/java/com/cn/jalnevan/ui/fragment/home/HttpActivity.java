/*
 * A test screen whose send method takes a View, the signature Android uses for layout onClick
 * handlers. It builds a map with two fixed string fields and posts it through FanHttpApi's
 * postExInvest call. RxUtil's scheduler transformer is applied to the request, and the response
 * goes to a CommonSubscriber. That subscriber logs the response's errmsg at error level under the
 * HttpActivity tag, whatever the response code is.
 */
package com.cn.jalnevan.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.util.fan_utils.RxUtil;

import java.util.HashMap;
import java.util.Map;

public class HttpActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_http_test);
    }

    public void send(View view) {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", "12312asdasd");
        map.put("ticketId", "asdwqe1");

        FanHttpApi.Api()
                .postExInvest(map)
                .compose(RxUtil.<BaseResponseEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity data) {
                        if (data.code.equals("0")) {
                            Log.e("HttpActivity", data.errmsg);
                        } else {
                            Log.e("HttpActivity", data.errmsg);
                        }
                    }
                });
    }
}
