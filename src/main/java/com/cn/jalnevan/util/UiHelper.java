/*
 * Opens the app's screens: each public method builds an Intent for one activity, puts in the
 * extras that screen reads under Constant keys and passes it to the private start, which adds
 * FLAG_ACTIVITY_NEW_TASK for a context that is not an activity. checkLogin gates an action on the
 * stored login flag and opens login when it is false. Scanning goes through an EventBus event
 * instead of an Intent, and a web link goes to a topic screen, WebActivity, UmpActivity or the
 * system browser.
 */
package com.cn.jalnevan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cn.jalnevan.bus.ScanCodeEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.ui.activity.AboutAgreementActivity;
import com.cn.jalnevan.ui.activity.AccountLogListActivity;
import com.cn.jalnevan.ui.activity.ArticleActivity;
import com.cn.jalnevan.ui.activity.CalculatorActivity;
import com.cn.jalnevan.ui.activity.CalendarActivity;
import com.cn.jalnevan.ui.activity.ProductViewPagerActivity;
import com.cn.jalnevan.ui.activity.ProjectCollectListActivity;
import com.cn.jalnevan.ui.activity.UmpActivity;
import com.cn.jalnevan.ui.activity.WebActivity;
import com.cn.jalnevan.ui.activity.community.CommunityActivity;
import com.cn.jalnevan.ui.activity.community.PersonalCollectActivityCopy;
import com.cn.jalnevan.ui.activity.community.PersonalCommunityActivity;
import com.cn.jalnevan.ui.activity.community.PersonalNotificationActivity;
import com.cn.jalnevan.ui.activity.community.PersonalTopicActivity;
import com.cn.jalnevan.ui.activity.community.PublishTopicActivityCopy;
import com.cn.jalnevan.ui.activity.community.SearchActivity;
import com.cn.jalnevan.ui.activity.community.SectionActivity;
import com.cn.jalnevan.ui.activity.community.TopicDetailActivityCopy;
import com.cn.jalnevan.ui.activity.event.ArticleDetailActivity;
import com.cn.jalnevan.ui.activity.event.EventActivity;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.ui.activity.home.StatisticsActivity;
import com.cn.jalnevan.ui.activity.personal.AddressManagerActivity;
import com.cn.jalnevan.ui.activity.personal.BeforeRechargeActivity;
import com.cn.jalnevan.ui.activity.personal.CashActivity;
import com.cn.jalnevan.ui.activity.personal.IncomeInfoActivity;
import com.cn.jalnevan.ui.activity.personal.MessageListActivity;
import com.cn.jalnevan.ui.activity.personal.MyWelfareActivity;
import com.cn.jalnevan.ui.activity.personal.ProjectInvestListActivity;
import com.cn.jalnevan.ui.activity.personal.ProtocolActivity;
import com.cn.jalnevan.ui.activity.personal.RechargeActivity;
import com.cn.jalnevan.ui.activity.personal.RechargeCashActivity;
import com.cn.jalnevan.ui.activity.personal.RegisterAgreementActivity;
import com.cn.jalnevan.ui.activity.personal.SumAssestActivity;
import com.cn.jalnevan.ui.activity.product.ProductDetailActivity;
import com.cn.jalnevan.ui.activity.product.ProductFinancialcountActivity;
import com.cn.jalnevan.ui.activity.product.ProductInsuranceActivity;
import com.cn.jalnevan.ui.activity.product.ProductInterestActivity;
import com.cn.jalnevan.ui.activity.product.ProductKnowActivity;
import com.cn.jalnevan.ui.activity.product.ProductRedActivity;
import com.cn.jalnevan.ui.activity.product.ProjectTransferActivity;
import com.cn.jalnevan.ui.activity.setting.AboutLrtzActivity;
import com.cn.jalnevan.ui.activity.setting.AccountSettingActivity;
import com.cn.jalnevan.ui.activity.setting.BindCardActivity;
import com.cn.jalnevan.ui.activity.setting.ChanegBindPoneNumberActivity;
import com.cn.jalnevan.ui.activity.setting.FindPasswordActivity;
import com.cn.jalnevan.ui.activity.setting.GestureEditActivity;
import com.cn.jalnevan.ui.activity.setting.GestureVerifyActivity;
import com.cn.jalnevan.ui.activity.setting.LoginActivity;
import com.cn.jalnevan.ui.activity.setting.ModifyMobileStep2Activity;
import com.cn.jalnevan.ui.activity.setting.MyCardActivity;
import com.cn.jalnevan.ui.activity.setting.NameIdentifyActivity;
import com.cn.jalnevan.ui.activity.setting.QuickInverstActivity;
import com.cn.jalnevan.ui.activity.setting.QuickInverstAgreementActivity;
import com.cn.jalnevan.ui.activity.setting.QuickInverstPsdActivity;
import com.cn.jalnevan.ui.activity.setting.QuickInverstPsdResetActivity;
import com.cn.jalnevan.ui.activity.setting.QuickInverstPsdUpdataActivity;
import com.cn.jalnevan.ui.activity.setting.RegisterActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 界面跳转: opens each screen with the extras that screen reads.
 */
public class UiHelper {

    /**
     * Each launch in this class passes through here, so the flag rule below covers all of them.
     */
    private static void start(Context context, Intent intent) {
        // A context that is not an activity (the application) needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Without that flag, starting an activity from a non-activity context throws
        // AndroidRuntimeException on most Android versions, which is why the flag is added before
        // this call.
        context.startActivity(intent);
    }

    private static void start(Context context, Class<?> activity) {
        // A plain launch with no extras, so the target screen gets only the default for any extra
        // it reads.
        start(context, new Intent(context, activity));
    }

    /**
     * True when logged in; otherwise opens login and returns false.
     */
    public static boolean checkLogin(Context context) {
        // The login flag is read from App's stored settings with false as the default, so a fresh
        // install counts as logged out. Callers should stop their action on false: login opens
        // asynchronously, and this method returns before the user has logged in.
        if (App.get(Constant.ISLOAD, false)) {
            return true;
        }
        showLoginActivity(context);
        return false;
    }

    /**
     * 应用内网页. The title is not passed on: the page sets the title itself. WebActivity prefixes
     * a relative url with UrlManager.BASE_H5_URL.
     */
    public static void gotoWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // The same Constant.URL key carries the url to UmpActivity in gotoUmpActivity.
        intent.putExtra(Constant.URL, url);
        start(context, intent);
    }

    /**
     * A link that carries a tid query parameter opens that topic; any other link opens in WebActivity.
     */
    public static void gotoWebOrTopicActivity(Context context, String url) {
        // For ".../topic?tid=42" tid is "42", and topic 42 opens; a link with no tid, or with an
        // empty "tid=", gives null or "" and goes to WebActivity.
        String tid = Uri.parse(url).getQueryParameter("tid");
        if (!TextUtils.isEmpty(tid)) {
            showBBSDetailActivity(context, tid);
        } else {
            // The empty title has no effect, because gotoWebActivity does not forward its title.
            gotoWebActivity(context, "", url);
        }
    }

    /**
     * 外部链接, opened in the system browser.
     */
    public static void gotoWeb(Context context, String url) {
        // The system picks the app that views the url; from a context that is not an activity it
        // opens in a new task.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 联动优势 pages; UmpActivity URL-decodes and loads the url as is.
     */
    public static void gotoUmpActivity(Context context, String url) {
        // Unlike gotoWebActivity, there is no title parameter; the raw url goes in under
        // Constant.URL.
        Intent intent = new Intent(context, UmpActivity.class);
        intent.putExtra(Constant.URL, url);
        start(context, intent);
    }

    /**
     * 扫一扫: the main screen asks for the camera permission, starts the scanner and handles its
     * result.
     */
    public static void showScanActivity(Context context) {
        // The context is unused; post returns at once, and a scan starts only if a ScanCodeEvent
        // subscriber is registered on the default bus at that moment.
        EventBus.getDefault().post(new ScanCodeEvent());
    }

    public static void showMainActivity(Context context) {
        start(context, MainActivityCopy.class);
    }

    public static void showLoginActivity(Context context) {
        // A plain launch; checkLogin calls this whenever the login flag is false.
        start(context, LoginActivity.class);
    }

    /**
     * After this login the main screen switches to the personal tab.
     */
    public static void showLoginActivityFromMain(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // This boolean extra marks a login started from the main screen; showLoginActivity leaves
        // it out, so that login screen gets the reader's default.
        intent.putExtra(Constant.INTENT_LOGIN_FROM_MAIN, true);
        start(context, intent);
    }

    public static void showRegisterActivity(Context context) {
        start(context, RegisterActivity.class);
    }

    public static void showRegisterAgreementActivity(Context context) {
        start(context, RegisterAgreementActivity.class);
    }

    public static void showFindPswActivity(Context context) {
        start(context, FindPasswordActivity.class);
    }

    public static void showGestureEditActivity(Context context) {
        start(context, GestureEditActivity.class);
    }

    public static void showGestureVerifyActivity(Context context) {
        start(context, GestureVerifyActivity.class);
    }

    /**
     * After a correct gesture the verify screen goes on to the main screen.
     */
    public static void showGestureVerifyActivityFromSplash(Context context) {
        Intent intent = new Intent(context, GestureVerifyActivity.class);
        // Same pattern as the login-from-main flag: the plain showGestureVerifyActivity leaves
        // this extra out.
        intent.putExtra(Constant.INTENT_FROM_SPLASH, true);
        start(context, intent);
    }

    public static void showAccountSettingActivity(Context context) {
        start(context, AccountSettingActivity.class);
    }

    public static void showAboutLrtzActivity(Context context) {
        start(context, AboutLrtzActivity.class);
    }

    public static void showAboutAgreementActivity(Context context) {
        start(context, AboutAgreementActivity.class);
    }

    public static void showAddressManagerActivity(Context context) {
        start(context, AddressManagerActivity.class);
    }

    public static void showNameIdentifyActivity(Context context) {
        start(context, NameIdentifyActivity.class);
    }

    /**
     * 修改绑定手机 step 1.
     */
    public static void showModifyMobileStep1Activity(Context context) {
        // Step 1 of the phone change opens ChanegBindPoneNumberActivity; step 2 is
        // showModifyMobileStep2Activity.
        start(context, ChanegBindPoneNumberActivity.class);
    }

    public static void showModifyMobileStep2Activity(Context context) {
        start(context, ModifyMobileStep2Activity.class);
    }

    public static void showQuickInverstActivity(Context context) {
        start(context, QuickInverstActivity.class);
    }

    public static void showQuickInverstAgreementActivity(Context context) {
        start(context, QuickInverstAgreementActivity.class);
    }

    public static void showQuickInverstPsdActivity(Context context) {
        start(context, QuickInverstPsdActivity.class);
    }

    public static void showQuickInverstPsdResetActivity(Context context) {
        start(context, QuickInverstPsdResetActivity.class);
    }

    public static void showQuickInverstPsdUpdataActivity(Context context) {
        start(context, QuickInverstPsdUpdataActivity.class);
    }

    public static void showNewMyCardActivity(Context context) {
        start(context, MyCardActivity.class);
    }

    /**
     * @param state the card state, -1 when unknown
     */
    public static void showBindCardActivity(Context context, int state) {
        Intent intent = new Intent(context, BindCardActivity.class);
        // Sent as an int, so the screen has to read it with getIntExtra; a read as another type
        // returns the default.
        intent.putExtra(Constant.ACCOUNTBANK_STATE, state);
        start(context, intent);
    }

    public static void showBeforeRechargeActivity(Context context) {
        start(context, BeforeRechargeActivity.class);
    }

    public static void showRechargeActivity(Context context) {
        start(context, RechargeActivity.class);
    }

    /**
     * @param usable the usable balance shown on the cash screen
     */
    public static void showCashActivity(Context context, String usable) {
        Intent intent = new Intent(context, CashActivity.class);
        // The balance travels as text, exactly as the caller formatted it; nothing here parses it.
        intent.putExtra(Constant.ACCOUNTOBJ_USABLE, usable);
        start(context, intent);
    }

    /**
     * @param type 0 recharge records, 1 cash records
     */
    public static void showRechargeCashActivity(Context context, int type) {
        Intent intent = new Intent(context, RechargeCashActivity.class);
        // Values other than 0 and 1 are passed through unchecked.
        intent.putExtra(Constant.TYPE_RECHARGE_CASH, type);
        start(context, intent);
    }

    public static void showSumAssestActivity(Context context) {
        start(context, SumAssestActivity.class);
    }

    public static void showIncomeInfoActivity(Context context) {
        start(context, IncomeInfoActivity.class);
    }

    public static void showAccountLogsListActivity(Context context) {
        start(context, AccountLogListActivity.class);
    }

    public static void showMyWelfareActivity(Context context) {
        start(context, MyWelfareActivity.class);
    }

    public static void showMessageListActivity(Context context) {
        start(context, MessageListActivity.class);
    }

    public static void showCalendarActivity(Context context) {
        start(context, CalendarActivity.class);
    }

    public static void showCalculatorActivity(Context context) {
        start(context, CalculatorActivity.class);
    }

    public static void showStatisticsActivity(Context context) {
        start(context, StatisticsActivity.class);
    }

    public static void showProjectInvestListActivity(Context context) {
        start(context, ProjectInvestListActivity.class);
    }

    public static void showProjectCollectListActivity(Context context) {
        start(context, ProjectCollectListActivity.class);
    }

    public static void showProductDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // The product id goes as a String under PRODUCT_ID, the same key the other product screens
        // here use for it.
        intent.putExtra(Constant.PRODUCT_ID, id);
        start(context, intent);
    }

    public static void showProductKnowActivity(Context context, String id, String content, int state) {
        Intent intent = new Intent(context, ProductKnowActivity.class);
        // Id, content and state each get their own PRODUCT_ key; state is an int and the other two
        // are Strings.
        intent.putExtra(Constant.PRODUCT_ID, id);
        intent.putExtra(Constant.PRODUCT_CONTENT, content);
        intent.putExtra(Constant.PRODUCT_STATE, state);
        start(context, intent);
    }

    public static void showFinancialcountActivity(Context context, String id) {
        Intent intent = new Intent(context, ProductFinancialcountActivity.class);
        intent.putExtra(Constant.PRODUCT_ID, id);
        start(context, intent);
    }

    public static void showProductInsuranceActivity(Context context) {
        start(context, ProductInsuranceActivity.class);
    }

    /**
     * 申购: the project id with its investment limits and rates.
     */
    public static void showProjectTransferNewActivity(Context context, String id, double minInvest, double maxInvest,
                                                      double yearRate, double addRate) {
        Intent intent = new Intent(context, ProjectTransferActivity.class);
        // The four numbers are doubles, so the transfer screen has to read them with
        // getDoubleExtra; a read as int returns the default.
        intent.putExtra(Constant.PRODUCT_ID, id);
        intent.putExtra(Constant.PRODUCT_MININVEST, minInvest);
        intent.putExtra(Constant.PRODUCT_MAXINVEST, maxInvest);
        intent.putExtra(Constant.PRODUCT_YEARRATE, yearRate);
        intent.putExtra(Constant.PRODUCT_ADDRATE, addRate);
        start(context, intent);
    }

    /**
     * Red packets usable for this project and amount.
     */
    public static void showProductRedActivity(Context context, String pid, double amount) {
        // Red packets, interest coupons and the protocol share projectAmountIntent, so all three
        // screens get the same two extras.
        start(context, projectAmountIntent(context, ProductRedActivity.class, pid, amount));
    }

    /**
     * Interest coupons usable for this project and amount.
     */
    public static void showProductInterestActivity(Context context, String pid, double amount) {
        start(context, projectAmountIntent(context, ProductInterestActivity.class, pid, amount));
    }

    /**
     * The investment protocol for this project and amount.
     */
    public static void showProtocolActivity(Context context, String pid, double amount) {
        start(context, projectAmountIntent(context, ProtocolActivity.class, pid, amount));
    }

    private static Intent projectAmountIntent(Context context, Class<?> activity, String pid, double amount) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(Constant.PRODUCT_ID, pid);
        // The amount goes as String.valueOf(double): 500 becomes "500.0" and 10000000 becomes
        // "1.0E7", because Java switches to exponent form from 10^7 up.
        intent.putExtra(Constant.AMOUNT, String.valueOf(amount));
        return intent;
    }

    /**
     * 产品图片大图浏览, starting at position.
     */
    public static void showProductViewPagerActivity(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ProductViewPagerActivity.class);
        // The urls go as a String ArrayList, and position indexes into it, so 0 opens the first
        // url.
        intent.putStringArrayListExtra(Constant.PRODUCT_IMG_ORIGINURL, urls);
        intent.putExtra(Constant.PRODUCT_IMG_POSITION, position);
        start(context, intent);
    }

    public static void showArticleActivity(Context context) {
        start(context, ArticleActivity.class);
    }

    public static void showArticleDetailActivity(Context context, String id, String title, String time) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        // Title and time go with the id, each under its own ARTICLE_ key.
        intent.putExtra(Constant.ARTICLE_ID, id);
        intent.putExtra(Constant.ARTICLE_TITLE, title);
        intent.putExtra(Constant.ARTICLE_TIME, time);
        start(context, intent);
    }

    public static void showEventActivity(Context context) {
        start(context, EventActivity.class);
    }

    public static void showCommunityActivity(Context context) {
        start(context, CommunityActivity.class);
    }

    public static void showMyCommunityActivity(Context context) {
        start(context, PersonalCommunityActivity.class);
    }

    public static void showPersonalTopicActivity(Context context) {
        start(context, PersonalTopicActivity.class);
    }

    public static void showPersonalNotificationActivity(Context context) {
        start(context, PersonalNotificationActivity.class);
    }

    public static void showPersonalCollectActivity(Context context) {
        start(context, PersonalCollectActivityCopy.class);
    }

    public static void showSearchActivity(Context context) {
        start(context, SearchActivity.class);
    }

    /**
     * 板块详情.
     */
    public static void showSectionActivity(Context context, String explain, int sid, String name, String img, int state) {
        // Five extras describe the section: sid and state are ints, and explain, name and img are
        // Strings.
        Intent intent = new Intent(context, SectionActivity.class);
        intent.putExtra(Constant.BBS_SECTION_EXPLAIN, explain);
        intent.putExtra(Constant.BBS_SECTION_SID, sid);
        intent.putExtra(Constant.BBS_SECTION_NAME, name);
        intent.putExtra(Constant.BBS_SECTION_IMG, img);
        intent.putExtra(Constant.BBS_SECTION_STATE, state);
        start(context, intent);
    }

    /**
     * 发帖 in the section sid.
     */
    public static void showTopicActivity(Context context, int sid) {
        Intent intent = new Intent(context, PublishTopicActivityCopy.class);
        // The same BBS_SECTION_SID key as in showSectionActivity carries the section id.
        intent.putExtra(Constant.BBS_SECTION_SID, sid);
        start(context, intent);
    }

    /**
     * 帖子详情.
     */
    public static void showBBSDetailActivity(Context context, String tid) {
        Intent intent = new Intent(context, TopicDetailActivityCopy.class);
        // The topic id is a String, matching the tid text that gotoWebOrTopicActivity takes from a
        // link.
        intent.putExtra(Constant.BBS_TID, tid);
        start(context, intent);
    }
}
