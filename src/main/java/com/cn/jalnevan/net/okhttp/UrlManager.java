package com.cn.jalnevan.net.okhttp;

/**
 * URL管理
 *
 */

public class UrlManager {
    /**
     * The setting that points the app at a server: the system property "jalnevan.server" (e.g.
     * http://127.0.0.1:8080/) takes the place of the scheme, host and port of the addresses here.
     * Unset, they stay as given. Read at class initialisation, like the constants below.
     */
    public static String server(String url) {
        String server = System.getProperty("jalnevan.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+/", server);
    }

    /**
     * Holds the same value as BASE_H5_URL. It is not the signing key used by OkAPI.
     */
    public static String KEY = server("https://wap.p2p-app.example/");

    //h5基础路径
    public static String BASE_H5_URL = server("https://wap.p2p-app.example/");

    //WAP_BASE_URL  wap基础路径
    public static String WAP_BASE_URL = server("https://wap.p2p-app.example/");

    //论坛
    public static String BASE_BBS_URL = server("https://api.p2p-app.example/AppApi/bbs/v1.1.0/");

    /**
     * The constants below are built from BASE_URL once, at class initialisation. Reassigning
     * BASE_URL later does not change them, although OkAPI reads BASE_URL on every call.
     */
    public static String BASE_URL = server("https://api.p2p-app.example/AppApi/v1.2.0/");



    //登陆方式
    public static final String loginBySmsCode = BASE_URL + "loginBySmsCode";
    //用户信息
    public static final String getAccountInfo = BASE_URL + "getAccountInfo";
    //首页项目信息
    public static final String getProjectById = BASE_URL + "getProjectById";
    ///首页金刚区导航
    public static final String getNavigate = BASE_URL + "getNavigate";
    //轮播
    public static final String getBannerList = BASE_URL + "getBannerList";

    //账号登录
    public static final String loginByPassword = BASE_URL + "loginByPassword";
    //获取验证码的URL
    public static final String getVerifyCode = BASE_URL + "getVerifyCode";
    //注册
    public static final String register = BASE_URL + "register";
    //注册验证码获取
    public static final String sendRegisterMobileVCode = BASE_URL + "sendRegisterMobileVCode";
    //发送短信验证码
    public static final String sendMobileVCode = BASE_URL + "sendMobileVCode";
    // 重置快速投资
    public static final String resetQuickInverstAgreement = BASE_URL + "resetQuickInverstAgreement";
    //忘记密码
    public static final String forgetPsw = BASE_URL + "forgetPsw";
    //修改账号发送验证码
    public static final String sendModifyMobileVCode = BASE_URL + "sendModifyMobileVCode";
    //修改账号
    public static final String modifyMobile = BASE_URL + "modifyMobile";
    //永久删除消息 messageUpdateAjax
    public static final String messageUpdateAjax = BASE_URL + "messageUpdateAjax";
    //获取月收益列表
    public static final String getIncomeByMonth = BASE_URL + "getIncomeByMonth";
    //获取月收益详情
    public static final String getIncomeInfo = BASE_URL + "getIncomeInfo";
    // 获取投资列表
    public static final String getProjectInvestList = BASE_URL + "getProjectInvestList";
    //福利 -- 礼包福利
    public static final String getWelfareList = BASE_URL + "getWelfareList";
    //获取资金流水记录
    public static final String getAccountLogList = BASE_URL + "getAccountLogList";
    //获取红包
    public static final String getRedEnvelopeAndincreaseInterest = BASE_URL + "getRedEnvelopeAndincreaseInterest";
    //获取收藏项目列表
    public static final String getProjectCollectList = BASE_URL + "getProjectCollectList";
    //获取收藏活动列表
    public static final String getActivityList = BASE_URL + "getActivityList";
    //获取收藏消息列表
    public static final String getMessageList = BASE_URL + "getMessageList";
    //获取收藏资讯列表
    public static final String getArticleList = BASE_URL + "getArticleList";
    //获取投资项目记录
    public static final String getinvestRecords = BASE_URL + "getinvestRecords";
    //充值提现记录
    public static final String getRechargeCashList = BASE_URL + "getRechargeCashList";
    //体验列表
    public static final String getExperienceList = BASE_URL + "/getProjectList";
    //福利 -- 分红福利 --  每月分红福利利息详情列表
    public static final String getWelfareInterest = BASE_URL + "welfare/interest";

    //体验金计算器---------------------------------------------------------------------
    //体验详情
    public static String getExperienceDetail = BASE_URL + "experienceDetail";
    //体验计算器
    public static String getExCalcula = BASE_URL + "experience/ticketCalculate";
    //体验购买
    public static String getExInvest = BASE_URL + "experience/invest";
    //体验红包
    public static String getExRedRoll = BASE_URL + "usableTicket";

    //体验金计算器-----------------------------------------------------------------------

    public static void setBaseBbsUrl(String baseBbsUrl) {
        // OkAPI checks this prefix on each request, so after the change only URLs under the new
        // value get bbsUid.
        BASE_BBS_URL = baseBbsUrl;
    }
}
