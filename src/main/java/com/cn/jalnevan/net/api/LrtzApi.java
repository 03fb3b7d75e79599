/*
 * Declares HTTP endpoints as a Retrofit service interface, where each method maps one server path
 * to a call returning an RxJava Flowable of a response wrapper. Single-object results come in
 * BaseResponseEntity and lists in BaseResponseListEntity. Methods with a raw BaseResponseEntity
 * carry no typed payload. Every parameter is passed through @QueryMap, so even the POST methods
 * send their values in the URL query string rather than in a body. Relative paths resolve against
 * the base URL configured on the Retrofit instance that creates this interface. With the RxJava
 * adapter, no request is made until the returned Flowable is subscribed.
 */
package com.cn.jalnevan.net.api;

import com.cn.jalnevan.module.entity.Bank_quota;
import com.cn.jalnevan.module.entity.InComeByMouth;
import com.cn.jalnevan.module.entity.My_bank;
import com.cn.jalnevan.module.entity._AddressBean;
import com.cn.jalnevan.module.entity._AgreenmentState;
import com.cn.jalnevan.module.entity._IncomeInfo;
import com.cn.jalnevan.module.entity.fan_bean.ArticleBean;
import com.cn.jalnevan.module.entity.fan_bean.BannerBean;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseListEntity;
import com.cn.jalnevan.module.entity.fan_bean.DetailBean;
import com.cn.jalnevan.module.entity.fan_bean.ExperienceProjectBean;
import com.cn.jalnevan.module.entity.fan_bean.MarkInfo;
import com.cn.jalnevan.module.entity.fan_bean.NavigateBean;
import com.cn.jalnevan.module.entity.fan_bean.UsableExBean;
import com.cn.jalnevan.module.entity.fan_bean.VerifyCodeBean;
import com.cn.jalnevan.module.entity.fan_bean.VersionBean;
import com.cn.jalnevan.module.entity.fan_bean.WelfareBenefitBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface LrtzApi {

    /**
     * POST with query-map parameters only; Retrofit rejects a map containing a null key or value
     * before sending, so callers must put only non-null strings.
     */
    @POST("calculator")
    Flowable<BaseResponseEntity>  getCalculator(@QueryMap Map<String, String> parameterMap);

//  首页
@GET("getProjectById")
Flowable<BaseResponseEntity<MarkInfo>> getHomeProjectById();
    /**
     * Same path as the no-argument overload above; this one appends the caller's map as query
     * parameters, so both can coexist.
     */
    @GET("getProjectById")
    Flowable<BaseResponseEntity<MarkInfo>> getHomeProjectById(@QueryMap Map<String, String> parameterMap);

    //banner
    @GET("getBannerList")
    Flowable<BaseResponseListEntity<BannerBean>> getHomeBanner(@QueryMap Map<String, String> parameterMap);

    /**
     * No parameters, and the result is a list wrapper rather than a single-object one.
     */
    @GET("getNavigate")
    Flowable<BaseResponseListEntity<NavigateBean>> getNavigate();


    /**
     * Untyped result: callers read whatever fields they need from the raw wrapper.
     */
    @GET("getFreeCashCount")
    Flowable<BaseResponseEntity>  getFreeCashCount();

    /**
     * Both this and registerCode send their data as query parameters despite being POST requests.
     */
    @POST("register")
    Flowable<BaseResponseEntity>  register(@QueryMap Map<String, String> parameterMap);

    /**
     * Untyped result, so success is read from the wrapper's fields rather than from a payload.
     */
    @POST("sendRegisterMobileVCode")
    Flowable<BaseResponseEntity>  registerCode(@QueryMap Map<String, String> parameterMap);

    /**
     * Typed single-object result carrying a VerifyCodeBean, requested with no parameters.
     */
    @GET("getVerifyCode")
    Flowable<BaseResponseEntity<VerifyCodeBean>>  getVerify();

    //获取收益列表
    @GET("getIncomeByMonth")
    Flowable<BaseResponseEntity<InComeByMouth>>getIncomeMonth(@QueryMap Map<String, String> parameterMap);

    // 收益说明
    @GET("getIncomeInfo")
    Flowable<BaseResponseEntity<_IncomeInfo>>getIncomeInfo();

    //版本更新接口
    @GET("checkUpdate")
    Flowable<BaseResponseEntity<VersionBean>>getUpdataVersion();

    /**
     * Unlike most POST methods here, this one returns a typed payload (_AgreenmentState) instead
     * of a raw wrapper.
     */
    @POST("umpAgreement")
    Flowable<BaseResponseEntity<_AgreenmentState>>umpAgreement(@QueryMap Map<String, String> parameterMap);

    //修改快速投资
    @POST("updateQuickInverstAgreement")
    Flowable<BaseResponseEntity>updataQuickAgreement(@QueryMap Map<String, String> parameterMap);

    // 重置快速投资
    @POST("resetQuickInverstAgreement")
    Flowable<BaseResponseEntity> resetQuickInverst(@QueryMap Map<String, String> parameterMap);

    //获取地址
    @GET("getAddress")
    Flowable<BaseResponseEntity<_AddressBean>> getAddress();

    //提交地址
    @POST("submitAddress")
    Flowable<BaseResponseEntity> submitAddress(@QueryMap Map<String, String> parameterMap);



    //获取所有的福利  getWelfareInterest
    @GET("welfare/interest")
    Flowable<BaseResponseEntity<DetailBean<WelfareBenefitBean>>> getWelfareInterest();
    //福利 -- 分红奖励  -- 领取分红奖励
    @GET("welfare/takeEarnings")
    Flowable<BaseResponseEntity> getTakeEarnigs();

    //体验金计算器
    @GET("experience/ticketCalculate")
    Flowable<BaseResponseEntity<ExperienceProjectBean>> getTicketCalculate(@QueryMap Map<String, String> map);

    // 体验金购买
    @POST("experience/invest")
    Flowable<BaseResponseEntity> postExInvest(@QueryMap Map<String, String> map);

    //体验红包
    @GET("usableTicket")
    Flowable<BaseResponseListEntity<UsableExBean>> getExRedRoll();

    //体验详情
    @GET("experienceDetail")
    Flowable<BaseResponseEntity<DetailBean<ExperienceProjectBean>>> getExDetail(@QueryMap Map<String, String> map);

    //我的页面
    @POST("bindIdentify")
    Flowable<BaseResponseEntity> bindIdentify(@QueryMap Map<String, String> map);

    @GET
    Flowable<BaseResponseEntity> bindBink(@Url String url, @QueryMap Map<String, String> map);
    //我的银行卡
    @GET("myBankCard")
    Flowable<BaseResponseEntity<My_bank>>myBankCard();

    //银行卡的限额
    @GET("getBankQuota")
    Flowable<BaseResponseEntity<Bank_quota>>getBankQuota(@QueryMap Map<String, String> map);

    //更改密码
    @POST("forgetPsw")
    Flowable<BaseResponseEntity> forgePsw(@QueryMap Map<String, String> param);

    //发送短信验证码
    @POST("sendMobileVCode")
    Flowable<BaseResponseEntity>sendMobileVcode(@QueryMap Map<String, String>param);


    //提现
    @POST("umpCash")
    Flowable<BaseResponseEntity>umpCash(@QueryMap Map<String, String>param);
  //修改手机短信验证码
    @POST("sendModifyMobileVCode")
    Flowable<BaseResponseEntity>sendModifyVcode(@QueryMap Map<String, String>param);


    // 获取新闻公告
    @GET("getArticleList")
    Flowable<BaseResponseEntity<DetailBean<ArticleBean>>> getArticleList(@QueryMap Map<String, String> map);

}
