package com.cn.jalnevan.util.fan_utils;

import android.text.TextUtils;

import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;
import com.cn.jalnevan.net.api.ApiException;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Flowable transformers for the Retrofit calls.
 */
public class RxUtil {

    /**
     * Requests run on the io scheduler, results arrive on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps the server envelope: code "0" passes result on (nothing is emitted when result is
     * null), any other code fails with an ApiException carrying errmsg. A non-empty accessToken is
     * stored first, and codes -100/-101/-102 wipe the stored login as StrCall does.
     */
    public static <T> FlowableTransformer<BaseResponseEntity<T>, T> handleFlowableResult() {
        return new FlowableTransformer<BaseResponseEntity<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<BaseResponseEntity<T>> upstream) {
                return upstream.flatMap(new Function<BaseResponseEntity<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(BaseResponseEntity<T> entity) {
                        if (!TextUtils.isEmpty(entity.accessToken)) {
                            App.getInstance().getSharedPreferences("config", 0).edit()
                                    .putString("userinfo_accesstoken", entity.accessToken).apply();
                        }
                        String code = entity.code;
                        if (TextUtils.equals(code, "0")) {
                            return entity.result == null ? Flowable.<T>empty() : Flowable.just(entity.result);
                        }
                        if (TextUtils.equals(code, "-100") || TextUtils.equals(code, "-101") || TextUtils.equals(code, "-102")) {
                            App.getInstance().getSharedPreferences("config", 0).edit().clear().apply();
                            App.getInstance().getSharedPreferences("gesture", 0).edit().clear().apply();
                        }
                        return Flowable.error(new ApiException(entity.errmsg));
                    }
                });
            }
        };
    }
}
