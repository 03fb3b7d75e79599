/*
 * Drives the app's home, project list, project detail, calculator and purchase screens under
 * Robolectric against a local server, checking both what the screens show and what the server's
 * tables hold afterward. Each test seeds server rows through reflective helpers that reach
 * ApiServer's non-public static functions, stores a login in the app's preferences, then opens
 * screens and follows the intents each one starts. Replies arrive on other threads, so the helpers
 * poll with LocalServer.await or until before asserting, and idle the main looper after each click
 * or text change. Server rows are changed in place, and tearDown drains outstanding HTTP calls
 * before the next test.
 */
package com.cn.jalnevan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cn.jalnevan.AppHost;
import com.cn.jalnevan.LocalServer;
import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.FinancialEvent;
import com.cn.jalnevan.bus.HomeEvent;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.bus.WebEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.entity.fan_bean.ArticleBean;
import com.cn.jalnevan.ui.activity.CalculatorActivity;
import com.cn.jalnevan.ui.activity.ProductViewPagerActivity;
import com.cn.jalnevan.ui.activity.UmpActivity;
import com.cn.jalnevan.ui.activity.WebActivity;
import com.cn.jalnevan.ui.activity.event.ArticleDetailActivity;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.ui.activity.home.StatisticsActivity;
import com.cn.jalnevan.ui.activity.personal.ProjectInvestListActivity;
import com.cn.jalnevan.ui.activity.personal.ProtocolActivity;
import com.cn.jalnevan.ui.activity.personal.RechargeActivity;
import com.cn.jalnevan.ui.activity.personal.RechargeCashActivity;
import com.cn.jalnevan.ui.activity.product.ProductDetailActivity;
import com.cn.jalnevan.ui.activity.product.ProductFinancialcountActivity;
import com.cn.jalnevan.ui.activity.product.ProductInsuranceActivity;
import com.cn.jalnevan.ui.activity.product.ProductInterestActivity;
import com.cn.jalnevan.ui.activity.product.ProductKnowActivity;
import com.cn.jalnevan.ui.activity.product.ProductRedActivity;
import com.cn.jalnevan.ui.activity.product.ProjectTransferActivity;
import com.cn.jalnevan.ui.activity.setting.AccountSettingActivity;
import com.cn.jalnevan.ui.activity.setting.LoginActivity;
import com.cn.jalnevan.ui.adapter.BaseBannerAdapter;
import com.cn.jalnevan.ui.fragment.BaseListFragmentNew;
import com.cn.jalnevan.ui.fragment.ProjectListFragmentNew;
import com.cn.jalnevan.ui.fragment.home.FinancialFragment;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.widget.VerticalBannerView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.zhy.http.okhttp.OkHttpUtils;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The home, project and investing jobs, from the app's start, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs before each test, so the server listens before any screen sends a request.
     */
    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // Written before any screen opens, so every screen in the test reads guide_is_first as
        // true.
        App.getPreferencesByName("guide1.3.3").edit().putBoolean("guide_is_first", true).apply();
    }

    @After
    public void tearDown() throws Exception {
        // requests still under way end in this test: in the next one the server no longer knows their token
        OkHttpClient client = (OkHttpClient) field(OkHttpUtils.getInstance(), OkHttpUtils.class, "client");
        // The client is read reflectively from OkHttpUtils' client field, and the poll ends when
        // its dispatcher has neither running nor queued calls.
        LocalServer.await(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        // Runs the callbacks those finished calls posted to the main thread before the next test
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers ----

    /** A server function the tests reach past its package (table, find, issueToken, gateway). */
    static Object server(String name, Object... args) throws Exception {
        // Takes the first declared method with this name and argument count; overloads with the
        // same count are not told apart, and getDeclaredMethods returns methods in no set order.
        for (Method m : ApiServer.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                // The null receiver means only static functions work; an exception thrown inside
                // arrives wrapped in InvocationTargetException.
                return m.invoke(null, args);
            }
        }
        // No method matched both the name and the argument count.
        throw new NoSuchMethodException(name);
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> rows(String table) throws Exception {
        // The tests rely on this being the server's own list: add appends to it, and later
        // requests see the new row.
        return (List<JSONObject>) server("table", table);
    }

    static JSONObject row(String table, Object id) throws Exception {
        // Looks a row up by its id column; tests change returned rows with put, and later replies
        // reflect the change, as homePage's progress checks show.
        return (JSONObject) server("find", table, "id", id);
    }

    static void add(String table, String json) throws Exception {
        rows(table).add(JSONObject.parseObject(json));
    }

    static Object field(Object object, Class<?> type, String name) throws Exception {
        // getDeclaredField looks only at the given class, so an inherited field needs its
        // declaring class passed, as with Chart for mData and BaseListFragmentNew for mIsRefresh;
        // a null object reads a static field, as with ApiServer's ROUTES.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * A verified user with this balance, logged in as LoginActivity stores a login. userinfo_isnew "0": the app
     * reads "1" as "has invested" (UmpActivity sets it after an investment; novice projects are then locked).
     */
    static JSONObject login(double usable) throws Exception {
        // The user starts verified and unfrozen; only usable varies per test.
        JSONObject user = JSONObject.parseObject("{'uid':501,'mobile':'13800138000','password':'abc12345','realName':'张三',"
                + "'identifyCard':'110101199001011234','frozen':0,'inviteCode':'K501','bbsUid':501,'quickInverst':0,"
                + "'payPassword':'','agreement':1,'isNew':1,'addTime':'2026-01-01 10:00:00'}");
        user.put("usable", usable);
        // The same object is returned, so a later put on it changes the balance or settings the
        // server sees.
        rows("users").add(user);
        // The server issues the token for this user, so requests carrying it resolve to uid 501;
        // apply writes to disk later, but the in-memory values are visible to reads at once.
        App.getPreferences().edit().putString("userinfo_accesstoken", (String) server("issueToken", user))
                .putString("userinfo_uid", "501").putString("userinfo_mobile", "13800138000")
                .putString("userinfo_isrealnamestate", "1").putString("userinfo_isnew", "0")
                .putString("userinfo_quickInverst", "0").putBoolean("isload", true).apply();
        return user;
    }

    static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView and NullPointerException for
        // a null one.
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static void await(Activity activity, int id, String expected) throws Exception {
        // The assertion after the poll reports the expected and actual text if the poll ended
        // without a match.
        LocalServer.await(() -> text(activity, id).equals(expected));
        assertEquals(expected, text(activity, id));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted, such as handlers and fragment transactions,
        // before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
        // setText fires the field's text watchers at once and idling runs what they posted; server
        // replies still come later, so estimates are checked with await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void toast(String expected) throws Exception {
        // Only the latest toast counts; an earlier toast with the same text still showing as
        // latest would satisfy the poll at once.
        LocalServer.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The screen the activity started. */
    static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the queue, so each call takes the next
        // started screen; with none started it returns null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started, opened as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // setup takes the activity through create, start and resume and makes it visible, with the
        // intent the source screen sent, so its extras arrive as on a device.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** A screen opened through UiHelper from the app's main screen. */
    static <T extends Activity> T open(Consumer<Activity> uiHelper, Class<T> type) {
        // A fresh main screen serves only as the context for the UiHelper call.
        Activity host = Robolectric.buildActivity(MainActivityCopy.class).setup().get();
        uiHelper.accept(host);
        return next(host, type);
    }

    static MainActivityCopy start() throws Exception {
        MainActivityCopy main = (MainActivityCopy) AppHost.launch(new Intent(Intent.ACTION_MAIN), MainActivityCopy.class);
        // Waiting for the recommended project's name means the home reply has been applied before
        // any test reads the screen.
        await(main, R.id.tv_fm_home_project_name, "新手专享 2501期");
        return main;
    }

    /** The pager of a banner, which holds its pages. */
    static ViewPager pages(View banner) {
        // The banner's first child must be its ViewPager, or the cast fails.
        return (ViewPager) ((ViewGroup) banner).getChildAt(0);
    }

    static ProductDetailActivity detail(String id) throws Exception {
        ProductDetailActivity detail = open(c -> UiHelper.showProductDetailActivity(c, id), ProductDetailActivity.class);
        // The name stays empty until the detail reply is shown; an unknown id never gets one,
        // which is why project 99 is opened through open instead.
        LocalServer.await(() -> text(detail, R.id.tv_ac_product_detail_new_projectname).length() > 0);
        return detail;
    }

    /** The detail's buy button leads to the purchase form, which loads the balance and the project's limits. */
    static ProjectTransferActivity transfer(String id) throws Exception {
        ProductDetailActivity detail = detail(id);
        // On the detail screen the title bar's middle text is the buy button.
        click(detail, R.id.tv_financial_title_midle);
        ProjectTransferActivity transfer = next(detail, ProjectTransferActivity.class);
        // The balance label ends in 元 once the balance is shown, which marks the form as loaded.
        LocalServer.await(() -> text(transfer, R.id.tv_ac_transfer_new_usable_value).endsWith("元"));
        return transfer;
    }

    /** Ticks the agreement and buys. */
    static void buy(ProjectTransferActivity transfer) {
        ((CheckBox) transfer.findViewById(R.id.checkbox_ac_transfer_new_haveconfirm)).setChecked(true);
        // The box is ticked before the click; purchaseFormChecksTheAmount shows the form refusing
        // without it.
        click(transfer, R.id.tv_ac_transfer_new_transfer);
    }

    /** Picks the first coupon of the red envelope or rate coupon row. */
    static void pick(ProjectTransferActivity transfer, int row, Class<? extends Activity> screen) throws Exception {
        click(transfer, row);
        Activity coupons = next(transfer, screen);
        ListView list = coupons.findViewById(R.id.listview_ac_product_red);
        // The coupon list's adapter is set when the coupon reply arrives.
        LocalServer.await(() -> list.getAdapter() != null);
        // A freshly bound row is clicked through the list's item-click path at position 0; the
        // pick returns to the form and the coupon screen finishes.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(coupons.isFinishing());
    }

    /** Types the pay password into the quick-invest popup and confirms it. */
    static void payPassword(String password) {
        // Reads the most recent popup in the whole application, so no other popup may open between
        // buy and this call; nothing idles the looper here, so callers wait for the outcome with
        // toast or await.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edt_pay_popup_psd)).setText(password);
        popup.findViewById(R.id.btn_pay_popup_confirm).performClick();
    }

    static WebView web(Activity activity, int id) {
        // The app's view wraps a platform WebView; getView returns that inner view, which
        // Robolectric shadows.
        return (WebView) activity.<com.tencent.smtt.sdk.WebView>findViewById(id).getView();
    }

    /** The page as the WebView's browser fetches it: the status, then the redirect's target or the body. */
    static String[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 302 and its Location can be checked.
        connection.setInstanceFollowRedirects(false);
        int status = connection.getResponseCode();
        String location = connection.getHeaderField("Location");
        // With no Location the body is read as UTF-8; getInputStream throws IOException on an
        // error status, so only success and redirect pages are read this way.
        return new String[]{String.valueOf(status), location != null ? location
                : new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)};
    }

    /** The gateway declines; paid, it leads to the callback, which the WebView hands to the screen's WebViewClient. */
    static void pay(UmpActivity ump) throws Exception {
        WebView webView = web(ump, R.id.webview_ac_web);
        // Robolectric's WebView does not fetch pages, so the URL the screen loaded is fetched here
        // over HTTP.
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(fetch(page)[1].contains("支付未完成"));
        // paid is a static flag on ApiServer and stays true afterward, so gatewayCallbacks resets
        // it before each flow.
        ApiServer.paid = true;
        String[] answer = fetch(page);
        assertEquals("302", answer[0]);
        // The shadow WebView does not navigate, so the redirect target goes straight to the
        // screen's client, as a followed link would.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, answer[1]);
        // Runs any work the client posted before the test checks for started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String in(long millis) {
        // Formats now plus millis in the default time zone; in(30 * 86400000L) is thirty days
        // ahead, and its first ten characters are the date alone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + millis));
    }

    // ---- the jobs ----

    @Test
    public void homePage() throws Exception {
        // An article added before start reaches the home ticker.
        add("articles", "{'id':31,'type':1,'title':'关于春节假期安排的公告','addTime':'2026-12-01 09:00:00','content':''}");
        // The 2500 balance comes back as accountobj_usable below, with two decimals.
        login(2500);
        MainActivityCopy main = start();
        // the recommended project, the tiles, the banners, the ticker and the cached balance
        assertEquals("10.0", text(main, R.id.tv_fm_home_yearrate));
        assertEquals("+2.0%", text(main, R.id.tv_fm_home_addrate));
        // Progress is the sold share of the total: 200000 in all with 120000 remaining gives
        // 40.0%, matching the detail test's available 120000.0 and total 200000.00.
        assertEquals("40.0%", text(main, R.id.tv_fm_home_progress));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_fm_home_new).getVisibility());
        assertEquals("平台统计", text(main, R.id.tv_fm_home_pttj));
        assertEquals("年化收益率12.00%", text(main, R.id.tv_fm_home_xszx_describe));
        // The balance is cached in preferences by a separate reply, so it is polled.
        LocalServer.await(() -> App.get("accountobj_usable", "").equals("2500.00"));
        assertEquals("2500.00", App.get("accountobj_usable", ""));
        ViewPager banner = pages(main.findViewById(R.id.cb_fm_home_convenientBanner));
        assertEquals(3, banner.getAdapter().getCount());
        // The first page opens the web screen with a relative URL.
        banner.getChildAt(0).performClick();
        assertEquals("views/static/my/myInvite.html", started(main, WebActivity.class).getStringExtra("url"));
        // the ticker holds the articles newest first and may have scrolled on: the item in view opens its article
        View taobao = main.findViewById(R.id.banner_fm_home_taobao);
        // Reads VerticalBannerView's private adapter: item 0 is the article added above.
        assertEquals("31", ((ArticleBean) ((BaseBannerAdapter<?>) field(taobao, VerticalBannerView.class, "mAdapter")).getItem(0)).id);
        TextView ticker = ((View) field(taobao, VerticalBannerView.class, "mCurrent")).findViewById(R.id.tv_item_home_taobao);
        ((View) ticker.getParent()).performClick();
        // The expected id is looked up by the title in view, so the check holds whichever item is
        // showing.
        assertEquals(ApiServer.find("articles", "title", text(ticker)).getString("id"), started(main, ArticleDetailActivity.class).getStringExtra("article_id"));
        // the tiles, the security row and the project
        click(main, R.id.ll_fm_home_pttj);
        started(main, StatisticsActivity.class);
        // Tiles and the pages they open are paired by index; endsWith accepts anything before the
        // relative path.
        int[] pages = {R.id.ll_fm_home_yqhy, R.id.ll_fm_home_gylr, R.id.rl_fm_home_insurance};
        String[] urls = {"views/static/my/myInvite.html", "views/static/infomation/aboutus.html", "views/static/infomation/security.html"};
        for (int i = 0; i < pages.length; i++) {
            click(main, pages[i]);
            assertTrue(started(main, WebActivity.class).getStringExtra("url").endsWith(urls[i]));
        }
        click(main, R.id.ll_fm_home_project);
        // The home project is project 1.
        assertEquals("1", started(main, ProductDetailActivity.class).getStringExtra("id"));
        // a pull, LoginEvent and HomeEvent reload the project from the server's state
        row("projects", 1).put("remain", 100000);
        // No swipe is simulated: the layout's private listener is taken and called as a pull
        // would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swiperefreshlayout_fm_home))).onRefresh();
        // With the 200000 total, a remain of 100000 reads 50.0%, and 80000 next reads 60.0%.
        await(main, R.id.tv_fm_home_progress, "50.0%");
        row("projects", 1).put("remain", 80000);
        // LoginEvent goes through the default EventBus, and the home reloads as on a pull.
        EventBus.getDefault().post(new LoginEvent());
        await(main, R.id.tv_fm_home_progress, "60.0%");
        // With status 4 and the start 125 seconds ahead the home shows a countdown; 125 s is 2分5秒,
        // so it reads 2分 with one seconds digit for about five seconds.
        row("projects", 1).put("status", 4);
        row("projects", 1).put("startTime", in(125000));
        EventBus.getDefault().post(new HomeEvent());
        LocalServer.await(() -> text(main, R.id.tv_fm_home_countdown).startsWith("2分"));
        assertTrue(text(main, R.id.tv_fm_home_countdown).matches("2分\\d秒"));
        // 新手专享 leads to the novice page of the 理财 tab
        click(main, R.id.ll_fm_home_xszx);
        // The shortcut switches the bottom tab and moves the 理财 pager to page 1, the list holding
        // the novice project.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_activity_main3_financial)).isChecked());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager_fm_financial_show)).getCurrentItem());
    }

    @Test
    public void statistics() throws Exception {
        login(0);
        MainActivityCopy main = start();
        click(main, R.id.ll_fm_home_pttj);
        StatisticsActivity stats = next(main, StatisticsActivity.class);
        // The user count marks that the statistics reply is shown; the totals come with it.
        await(stats, R.id.tv_statistics_userSize, "48201");
        assertEquals("126800000.00", text(stats, R.id.tv_statistics_amounttotal));
        assertEquals("5320000.00", text(stats, R.id.tv_statistics_collectinteresttotal));
        ViewPager banner = pages(stats.findViewById(R.id.cb_ac_static_convenientBanner));
        // The banner adapter comes from a separate reply and is polled on its own.
        LocalServer.await(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertEquals("views/static/infomation/aboutus.html", started(stats, WebActivity.class).getStringExtra("url"));
    }

    /** The list page of this type in the 理财 tab. */
    static ListView list(MainActivityCopy main, int type) {
        // Searches top-level fragments for the 理财 tab, then its child pages for the list of this
        // type; returns null until both exist, which count treats as empty.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FinancialFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof ProjectListFragmentNew && ((ProjectListFragmentNew) page).mType == type) {
                        return page.getView().findViewById(R.id.listview_fm_baselist_new);
                    }
                }
            }
        }
        return null;
    }

    static int count(ListView list) {
        // The list has header or footer views, so its adapter is a HeaderViewListAdapter; the
        // wrapped adapter counts projects alone.
        return list == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** A row as the list shows it, a second after it was bound (its countdown ticks). */
    static View rowView(ListView list, int position) {
        // A null convertView makes the adapter bind a new row instead of reusing one on screen.
        View row = list.getAdapter().getView(position, null, list);
        // One second of looper time after binding lets the countdown tick once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return row;
    }

    /** Lets time pass on the main looper while requests go to the server, until the condition holds. */
    static void until(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds, each moving the main looper 50 ms ahead and sleeping 10 ms of real
        // time for server threads, so up to ten seconds of looper time; it returns quietly when
        // rounds run out, and callers assert afterward.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void projectsByCategory() throws Exception {
        // Runs logged out.
        MainActivityCopy main = start();
        // frames come as time passes: a list's scroll animation runs on the clock
        ShadowChoreographer.setPaused(true);
        click(main, R.id.rb_activity_main3_financial);
        // 全部 holds 13 projects: its list, all in view, asks for the second page at once
        until(() -> count(list(main, 0)) == 13 && count(list(main, 1)) > 0 && count(list(main, 2)) > 0);
        assertEquals(13, count(list(main, 0)));
        // 3 projects in the novice list and 10 in type 2.
        assertEquals(3, count(list(main, 1)));
        assertEquals(10, count(list(main, 2)));
        View row = rowView(list(main, 1), 0);
        assertEquals("新手专享 2501期", text(row.findViewById(R.id.tv_item_new_project_name)));
        assertEquals("+2.0%", text(row.findViewById(R.id.tv_item_new_project_addrate)));
        assertEquals("40.0%", text(row.findViewById(R.id.tv_item_new_project_progress)));
        // the project about to open counts down
        View coming = rowView(list(main, 2), 5);
        assertEquals("稳盈宝 2504期", text(coming.findViewById(R.id.tv_item_new_project_name)));
        assertEquals(View.VISIBLE, coming.findViewById(R.id.ll_item_new_project_countdown).getVisibility());
        assertTrue(text(coming.findViewById(R.id.tv_item_new_project_countdown)).matches("\\d+分\\d+秒"));
        // a row opens the detail
        ListView all = list(main, 0);
        // Position 1 of 全部 opens project 2.
        all.performItemClick(rowView(all, 1), 1, 1);
        assertEquals("2", started(main, ProductDetailActivity.class).getStringExtra("id"));
        // FinancialEvent reloads the pages, WebEvent selects one
        row("projects", 2).put("remain", 250000);
        EventBus.getDefault().post(new FinancialEvent());
        // Polls the first row of the reloaded type 2 list until its progress reflects the new
        // remainder of 250000.
        until(() -> text(rowView(list(main, 2), 0).findViewById(R.id.tv_item_new_project_progress)).equals("50.0%"));
        assertEquals("50.0%", text(rowView(list(main, 2), 0).findViewById(R.id.tv_item_new_project_progress)));
        EventBus.getDefault().post(new WebEvent(2));
        // Asserted right after the post with no idle, so the page switch happens during the post.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager_fm_financial_show)).getCurrentItem());
    }

    @Test
    public void projectDetail() throws Exception {
        // A 1000 investment in project 1 by this user is what the subscription records list.
        login(5000);
        add("investments", "{'id':2001,'uid':501,'pid':1,'amount':1000,'addTime':'2026-12-01 09:30:00','status':1}");
        MainActivityCopy main = start();
        click(main, R.id.ll_fm_home_project);
        ProductDetailActivity detail = next(main, ProductDetailActivity.class);
        await(detail, R.id.tv_ac_product_detail_new_projectname, "新手专享 2501期");
        assertEquals("10.0", text(detail, R.id.tv_ac_product_detail_new_yearrate));
        assertEquals("+2.0", text(detail, R.id.tv_ac_product_detail_new_addrate));
        // The detail rounds progress to a whole percent, 40%, where the home shows 40.0%.
        assertEquals("40%", text(detail, R.id.tv_ac_product_detail_new_progress));
        assertEquals("100.0", text(detail, R.id.tv_ac_product_detail_new_minlimit));
        assertEquals("120000.0", text(detail, R.id.tv_ac_product_detail_new_available));
        assertEquals("10000.0元", text(detail, R.id.tv_ac_product_detail_new_maxinvest));
        assertEquals("申购日起息", text(detail, R.id.tv_ac_product_detail_new_ttype));
        assertEquals("到期结清", text(detail, R.id.tv_ac_product_detail_new_repaytype));
        // Only the date part is compared, so seconds passing between server and test change
        // nothing unless midnight passes.
        assertEquals(in(30 * 86400000L).substring(0, 10), text(detail, R.id.tv_ac_product_detail_new_repaydate));
        assertEquals("总金额200000.00", text(detail, R.id.tv_ac_product_detail_new_konwabout));
        assertEquals("立即申购", text(detail, R.id.tv_financial_title_midle));
        // the description page and the photos
        click(detail, R.id.rl_ac_product_detail_new_knowabout);
        ProductKnowActivity know = next(detail, ProductKnowActivity.class);
        String page = shadowOf(web(know, R.id.webview_ac_product_konw_content)).getLastLoadedUrl();
        // The description page URL carries the project id and the version parameter; its body is
        // fetched below since the WebView does not load it.
        assertTrue(page, page.contains("projectContent/1") && page.contains("version=1.0.0"));
        assertTrue(fetch(page)[1].contains("应收账款质押"));
        ListView photos = know.findViewById(R.id.lv_ac_product_konw);
        LocalServer.await(() -> photos.getAdapter() != null);
        assertEquals(2, photos.getAdapter().getCount());
        // Photo index 1 opens the viewer at the second of two.
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        ProductViewPagerActivity viewer = next(know, ProductViewPagerActivity.class);
        assertEquals("2/2", text(viewer, R.id.tv_product_photo_index));
        // The viewer receives the original image URLs as an extra, and the second must answer 200.
        assertEquals("200", fetch(viewer.getIntent().getStringArrayListExtra("product_img_originurl").get(1))[0]);
        // the subscription records
        click(detail, R.id.rl_ac_product_detail_new_financialcount);
        View records = next(detail, ProductFinancialcountActivity.class).getWindow().getDecorView();
        // findShown searches the records window for a shown view with this id; it stays null until
        // the records reply fills the list.
        LocalServer.await(() -> AppHost.findShown(records, R.id.tv_ac_financialcount_userid) != null);
        // The mobile number shows with its middle digits masked.
        assertEquals("138****8000", text(AppHost.findShown(records, R.id.tv_ac_financialcount_userid)));
        assertEquals("1000.00", text(AppHost.findShown(records, R.id.tv_ac_financialcount_money)));
        // the guarantees and the calculator
        click(detail, R.id.rl_ac_product_detail_new_insurance);
        started(detail, ProductInsuranceActivity.class);
        // The title bar's left button opens the calculator.
        click(detail, R.id.ib_financial_title_left);
        started(detail, CalculatorActivity.class);
    }

    static float[] bars(CalculatorActivity calculator) throws Exception {
        // mData is declared on Chart, so Chart is passed to field.
        BarData data = (BarData) field(calculator.findViewById(R.id.barchar_ac_calculator), Chart.class, "mData");
        List<BarEntry> values = data.getDataSets().get(0).getValues();
        // Reads the first three entries of the first data set; fewer would throw
        // IndexOutOfBoundsException.
        return new float[]{values.get(0).getY(), values.get(1).getY(), values.get(2).getY()};
    }

    @Test
    public void calculator() throws Exception {
        // Opened through UiHelper with no login.
        CalculatorActivity calculator = open(UiHelper::showCalculatorActivity, CalculatorActivity.class);
        type(calculator, R.id.edt_ac_calculator_amount, "10000");
        type(calculator, R.id.edt_ac_calculator_yearrate, "10");
        type(calculator, R.id.edt_ac_calculator_daysbetween, "365");
        click(calculator, R.id.btn_ac_calculator_ok);
        // The bars are filled from the server's reply, so the first is polled above zero.
        LocalServer.await(() -> bars(calculator)[0] > 0);
        float[] bars = bars(calculator);
        // 10000 at 10% for 365 of 365 days is 10000 × 0.10 × 365 / 365 = 1000; the other two bars
        // are compared within 0.01.
        assertEquals(1000f, bars[0], 0.01);
        assertEquals(583.3f, bars[1], 0.01);
        assertEquals(416.6f, bars[2], 0.01);
        // a reply without the figure keeps the zero bars (what escapes onNext would end the app)
        ((Map<String, ApiServer.Api>) field(null, ApiServer.class, "ROUTES")).put("calculator", r -> null);
        List<Throwable> crashes = new ArrayList<>();
        // RxJava hands errors it cannot deliver to this handler, which collects them instead of
        // throwing.
        RxJavaPlugins.setErrorHandler(crashes::add);
        click(calculator, R.id.btn_ac_calculator_ok);
        // Up to five seconds of real time for the reply to post work to the main looper; while the
        // looper stays idle, nothing has arrived.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // Runs the posted reply handling.
        shadowOf(Looper.getMainLooper()).idle();
        // Restores the default error handling so it does not carry into later tests.
        RxJavaPlugins.reset();
        // Comparing the string form shows any collected error in the failure message.
        assertEquals("[]", crashes.toString());
        assertEquals(0f, bars(calculator)[0], 0);
    }

    @Test
    public void investThroughTheGateway() throws Exception {
        JSONObject user = login(5000);
        ProjectTransferActivity transfer = transfer("2");
        // The form shows the balance and available amount with one decimal, unlike the home
        // cache's two.
        assertEquals("5000.0元", text(transfer, R.id.tv_ac_transfer_new_usable_value));
        assertEquals("300000.0", text(transfer, R.id.tv_ac_transfer_new_availabel));
        assertEquals("稳盈宝 2501期", text(transfer, R.id.tv_ac_transfer_new_name));
        // 全部 fills what the balance, the remainder and the maximum allow
        click(transfer, R.id.tv_ac_transfer_new_all);
        // 5000 is the smallest of the 5000 balance, the 300000 remaining and the purchase maximum.
        assertEquals("5000", text(transfer, R.id.edt_ac_transfer_new_amount));
        // each amount asks the server for its estimate: let this answer arrive before the next amount's
        await(transfer, R.id.tv_ac_transfer_new_yjsy_value, "110.96元");
        type(transfer, R.id.edt_ac_transfer_new_amount, "1000");
        await(transfer, R.id.tv_ac_transfer_new_yjsy_value, "22.19元");
        // With no coupon the button shows the full amount to pay.
        assertEquals("实付1000.0元", text(transfer, R.id.tv_ac_transfer_new_transfer));
        buy(transfer);
        // The form finishes once the order is placed; the gateway screen is then taken from its
        // started intents.
        LocalServer.await(transfer::isFinishing);
        UmpActivity ump = next(transfer, UmpActivity.class);
        pay(ump);
        // After payment 5000 − 1000 = 4000 is left, the project's 300000 remaining drops to
        // 299000, and an investment, a collection and a −1000 account log are written.
        assertEquals(4000.0, user.getDoubleValue("usable"), 0);
        assertEquals(299000.0, row("projects", 2).getDoubleValue("remain"), 0);
        assertEquals(1000.0, rows("investments").get(0).getDoubleValue("amount"), 0);
        assertEquals(22.19, rows("collects").get(0).getDoubleValue("interest"), 0);
        assertEquals(-1000.0, rows("accountLogs").get(0).getDoubleValue("money"), 0);
        // the callback leads to the subscription history
        started(ump, ProjectInvestListActivity.class);
        assertEquals("1", App.get("userinfo_isnew", ""));
        assertTrue(ump.isFinishing());
    }

    @Test
    public void quickInvestWithThePayPassword() throws Exception {
        JSONObject user = login(5000);
        // Quick invest is set on both sides: on the server's user with a pay password, and in the
        // app's preferences.
        user.put("quickInverst", 1);
        user.put("payPassword", "123456");
        App.save("userinfo_quickInverst", "1");
        ProjectTransferActivity transfer = transfer("3");
        type(transfer, R.id.edt_ac_transfer_new_amount, "2000");
        buy(transfer);
        // With quick invest, buying shows the password popup instead of going to the gateway.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        payPassword("123456");
        LocalServer.await(transfer::isFinishing);
        assertTrue(transfer.isFinishing());
        assertEquals("申购成功", ShadowToast.getTextOfLatestToast());
        // 5000 − 2000 = 3000 left, project 3's remainder drops by 2000 to 848000, and one
        // investment row exists.
        assertEquals(3000.0, user.getDoubleValue("usable"), 0);
        assertEquals(848000.0, row("projects", 3).getDoubleValue("remain"), 0);
        assertEquals(1, rows("investments").size());
    }

    @Test
    public void couponsForAnInvestment() throws Exception {
        JSONObject user = login(5000);
        // 3001 is a red envelope for 1000 and up, 3002 a 1.5% rate coupon for 100 to 10000, and
        // 3003 an envelope already expired.
        add("welfare", "{'id':3001,'uid':501,'type':0,'name':'新手红包','amount':20,'minInvest':1000,'projectDays':30,'status':0,'expireTime':'2099-12-31 23:59:59'}");
        add("welfare", "{'id':3002,'uid':501,'type':1,'name':'加息券','amount':1.5,'minInvest':100,'maxInvest':10000,'status':0,'expireTime':'2099-12-31 23:59:59'}");
        add("welfare", "{'id':3003,'uid':501,'type':0,'name':'过期红包','amount':50,'minInvest':100,'status':0,'expireTime':'2020-01-01 00:00:00'}");
        ProjectTransferActivity transfer = transfer("2");
        type(transfer, R.id.edt_ac_transfer_new_amount, "1000");
        // 暂不使用 leaves none chosen
        click(transfer, R.id.rl_ac_transfer_new_red);
        ProductRedActivity reds = next(transfer, ProductRedActivity.class);
        // The envelope screen receives the amount as a one-decimal string.
        assertEquals("1000.0", reds.getIntent().getStringExtra("amount"));
        ListView list = reds.findViewById(R.id.listview_ac_product_red);
        LocalServer.await(() -> list.getAdapter() != null);
        // Only 3001 is listed; the expired 3003 is left out.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("新手红包", text(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_item_new_red_name)));
        click(reds, R.id.tv_ac_product_red_nouse);
        assertEquals("未选择", text(transfer, R.id.tv_ac_transfer_new_red));
        // a pick goes back to the form
        pick(transfer, R.id.rl_ac_transfer_new_red, ProductRedActivity.class);
        assertEquals("20.0元红包", text(transfer, R.id.tv_ac_transfer_new_red));
        // The envelope comes off the payment: 1000 − 20 = 980.
        assertEquals("实付980.0元", text(transfer, R.id.tv_ac_transfer_new_transfer));
        pick(transfer, R.id.rl_ac_transfer_new_interest, ProductInterestActivity.class);
        assertEquals("1.5% 加息券", text(transfer, R.id.tv_ac_transfer_new_interest));
        // The rate coupon lifts the estimate for 1000 from 22.19 to 25.89, 3.70 more.
        await(transfer, R.id.tv_ac_transfer_new_yjsy_value, "25.89元");
        buy(transfer);
        LocalServer.await(transfer::isFinishing);
        pay(next(transfer, UmpActivity.class));
        // The balance pays only the 980: 5000 − 980 = 4020.
        assertEquals(4020.0, user.getDoubleValue("usable"), 0);
        // Both picked coupons are marked used with status 1, and the expired one keeps 0.
        assertEquals(1, row("welfare", 3001).getIntValue("status"));
        assertEquals(1, row("welfare", 3002).getIntValue("status"));
        assertEquals(0, row("welfare", 3003).getIntValue("status"));
        // The stored interest includes the coupon's share.
        assertEquals(25.89, rows("investments").get(0).getDoubleValue("interest"), 0);
    }

    @Test
    public void investmentAgreement() throws Exception {
        login(5000);
        ProjectTransferActivity transfer = transfer("2");
        type(transfer, R.id.edt_ac_transfer_new_amount, "1000");
        click(transfer, R.id.tv_ac_transfer_new_haveconfirm);
        WebView webView = web(next(transfer, ProtocolActivity.class), R.id.webview_ac_protocol);
        // The agreement arrives as HTML loaded with a base URL, not by URL, once the server's text
        // is in.
        LocalServer.await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The HTML carries the project name, the amount with two decimals and the user's real
        // name.
        assertTrue(html, html.contains("稳盈宝 2501期") && html.contains("1000.00元") && html.contains("张三"));
    }

    @Test
    public void gatewayCallbacks() throws Exception {
        JSONObject user = login(0);
        // Each flow name is paired with the screen its callback should start, or an empty string
        // where none should start.
        String[][] flows = {{"recharge", RechargeCashActivity.class.getName()}, {"cash", RechargeCashActivity.class.getName()},
                {"bindCard", ""}, {"replaceCard", ""}, {"bindAgreement", RechargeActivity.class.getName()},
                {"quickInverstAgreement", AccountSettingActivity.class.getName()}};
        for (String[] flow : flows) {
            // each order's effect as the area owning it applies it; a card order binds the card
            boolean[] done = {false};
            // The server creates an order of this kind and returns its gateway URL, and runs the
            // Runnable when that order completes; card flows also store a bound card on the user.
            String url = (String) server("gateway", flow[0], (Runnable) () -> {
                done[0] = true;
                if (flow[0].endsWith("Card")) {
                    user.put("bankCard", JSONObject.parseObject("{'cardNo':'6222001234567890','bankCode':'ICBC','bankName':'工商银行','state':1}"));
                }
            });
            // pay left paid true after the previous flow, so each flow starts unpaid.
            ApiServer.paid = false;
            UmpActivity ump = open(c -> UiHelper.gotoUmpActivity(c, url), UmpActivity.class);
            // The gateway screen loads the URL it was given unchanged.
            assertEquals(url, shadowOf(web(ump, R.id.webview_ac_web)).getLastLoadedUrl());
            pay(ump);
            // The order's effect ran and the gateway screen finished.
            assertTrue(flow[0], done[0] && ump.isFinishing());
            Intent next = shadowOf(ump).getNextStartedActivity();
            // A flow with no next screen compares the empty string.
            assertEquals(flow[0], flow[1], next == null ? "" : next.getComponent().getClassName());
            // Recharge and cash share one screen; the extra picks the mode, 1 for cash and 0 for
            // recharge.
            if (next != null && next.hasExtra("type_recharge_cash")) {
                assertEquals(flow[0].equals("cash") ? 1 : 0, next.getIntExtra("type_recharge_cash", -1));
            }
        }
        // After the card flows the app records a bound card, and the quick-invest agreement sets
        // the preference to 1.
        assertTrue(App.get("is_bindcard", false));
        assertEquals("1", App.get("userinfo_quickInverst", ""));
    }

    // ---- the rules and error paths the jobs rest on ----

    static String texts(View view) {
        // Depth first, each TextView's text followed by a newline, so a dialog's message can be
        // searched without knowing its view ids.
        StringBuilder out = new StringBuilder(view instanceof TextView ? text(view) + "\n" : "");
        // A view that is not a group ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void detailButtonFollowsTheProjectAndTheUser() throws Exception {
        // Logged out, the buy button asks for login and leads to the login screen.
        ProductDetailActivity loggedOut = detail("2");
        assertEquals("立即登录", text(loggedOut, R.id.tv_financial_title_midle));
        click(loggedOut, R.id.tv_financial_title_midle);
        started(loggedOut, LoginActivity.class);
        // The login only affects screens opened after it.
        login(5000);
        // about to open: 敬请期待 with the countdown, then open for subscription
        row("projects", 7).put("startTime", in(8000));
        // Project 7 starts eight seconds from now, so the countdown reads 0分 with one seconds
        // digit.
        ProductDetailActivity coming = detail("7");
        assertEquals("敬请期待", text(coming, R.id.tv_financial_title_midle));
        assertTrue(text(coming, R.id.tv_ac_product_detail_new_countdown).matches("0分\\d秒"));
        // Nine seconds of looper time pass the start, and the countdown's end switches the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("立即申购", text(coming, R.id.tv_financial_title_midle));
        // a reload with a later start ends the earlier countdown
        row("projects", 7).put("startTime", in(8000));
        ProductDetailActivity reloaded = detail("7");
        // The running timer, kept to see the reload replace it.
        Object timer = field(reloaded, ProductDetailActivity.class, "mMyTimer");
        row("projects", 7).put("startTime", in(60000));
        EventBus.getDefault().post(new LoginEvent());
        // The reload creates a new timer; the poll waits for the field to hold a different object.
        LocalServer.await(() -> field(reloaded, ProductDetailActivity.class, "mMyTimer") != timer);
        // Nine seconds would end the first eight-second countdown; the button staying 敬请期待 shows
        // the old timer no longer changes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("敬请期待", text(reloaded, R.id.tv_financial_title_midle));
        // Projects 8 and 10 are in repayment and repaid, and the button names those states.
        assertEquals("还款中", text(detail("8"), R.id.tv_financial_title_midle));
        assertEquals("还款完成", text(detail("10"), R.id.tv_financial_title_midle));
        // a user who has invested: novice projects are locked, their description too
        App.save("userinfo_isnew", "1");
        // With userinfo_isnew 1, the novice project's button reads 新手专享 and its description only
        // toasts.
        ProductDetailActivity novice = detail("1");
        assertEquals("新手专享", text(novice, R.id.tv_financial_title_midle));
        click(novice, R.id.rl_ac_product_detail_new_knowabout);
        assertEquals("新用户才可以查看新手标项目详情!", ShadowToast.getTextOfLatestToast());
        // not verified: buying asks for the real name first
        App.save("userinfo_isrealnamestate", "0");
        ProductDetailActivity unverified = detail("2");
        // Unverified, buying opens a dialog instead of the form; its text is searched through the
        // whole window.
        click(unverified, R.id.tv_financial_title_midle);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未通过实名认证~"));
        assertNull(shadowOf(unverified).getNextStartedActivity());
        // an unknown project: the server's message
        open(c -> UiHelper.showProductDetailActivity(c, "99"), ProductDetailActivity.class);
        // The server's refusal for an unknown id shows as a toast.
        toast("项目不存在");
    }

    @Test
    public void purchaseFormChecksTheAmount() throws Exception {
        // A 200000 balance so that only the fourth case trips the balance check.
        JSONObject user = login(200000);
        add("welfare", "{'id':3001,'uid':501,'type':0,'name':'红包','amount':20,'minInvest':1000,'status':0,'expireTime':'2099-12-31 23:59:59'}");
        add("welfare", "{'id':3002,'uid':501,'type':1,'name':'加息券','amount':1.5,'maxInvest':10000,'status':0,'expireTime':'2099-12-31 23:59:59'}");
        // 月月升 2502期: 100 to 30000 a purchase, 100000 left
        ProjectTransferActivity transfer = transfer("6");
        // Each case is refused with its message on the disabled button, and the cases fix the
        // checks' order: 150000 exceeds the 30000 maximum and the 100000 remainder and names the
        // remainder, and 250000 exceeds all three limits and names the balance.
        String[][] cases = {{"50", "起购金额100.0元"}, {"30001", "申购金额超出单笔最大可购金额30000.0元"},
                {"150000", "申购金额超出剩余可够金额"}, {"250000", "可用余额不足"}};
        for (String[] amount : cases) {
            type(transfer, R.id.edt_ac_transfer_new_amount, amount[0]);
            assertEquals(amount[1], text(transfer, R.id.tv_ac_transfer_new_transfer));
            assertFalse(transfer.findViewById(R.id.tv_ac_transfer_new_transfer).isEnabled());
        }
        // the coupon rows need an amount, the rate coupon at least the minimum
        type(transfer, R.id.edt_ac_transfer_new_amount, "");
        // With an empty amount the coupon row only toasts and opens nothing.
        click(transfer, R.id.rl_ac_transfer_new_red);
        assertEquals("请先输入申购金额", ShadowToast.getTextOfLatestToast());
        type(transfer, R.id.edt_ac_transfer_new_amount, "50");
        // Below the 100 minimum the rate coupon row refuses too.
        click(transfer, R.id.rl_ac_transfer_new_interest);
        assertEquals("起购金额为100.0元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(transfer).getNextStartedActivity());
        // a red envelope sets a minimum, a rate coupon a cap
        type(transfer, R.id.edt_ac_transfer_new_amount, "1000");
        pick(transfer, R.id.rl_ac_transfer_new_red, ProductRedActivity.class);
        // 500 is under the picked envelope's 1000 minimum.
        type(transfer, R.id.edt_ac_transfer_new_amount, "500");
        assertEquals("请重新选择红包或输入申购金额", text(transfer, R.id.tv_ac_transfer_new_transfer));
        // an envelope picked for a refused amount leaves it refused
        type(transfer, R.id.edt_ac_transfer_new_amount, "30001");
        pick(transfer, R.id.rl_ac_transfer_new_red, ProductRedActivity.class);
        assertEquals("申购金额超出单笔最大可购金额30000.0元", text(transfer, R.id.tv_ac_transfer_new_transfer));
        assertFalse(transfer.findViewById(R.id.tv_ac_transfer_new_transfer).isEnabled());
        // a rate coupon on an amount with cents adds its rate to the estimate
        type(transfer, R.id.edt_ac_transfer_new_amount, "1000.5");
        // Without a coupon 1000.5 estimates 12.33; the 1.5% coupon adds 2.47 to reach 14.80.
        await(transfer, R.id.tv_ac_transfer_new_yjsy_value, "12.33元");
        pick(transfer, R.id.rl_ac_transfer_new_interest, ProductInterestActivity.class);
        await(transfer, R.id.tv_ac_transfer_new_yjsy_value, "14.80元");
        type(transfer, R.id.edt_ac_transfer_new_amount, "20000");
        // 20000 exceeds the rate coupon's 10000 cap.
        assertEquals("请重新选择加息券或输入申购金额", text(transfer, R.id.tv_ac_transfer_new_transfer));
        // the agreement must be ticked; nothing is sent without it
        type(transfer, R.id.edt_ac_transfer_new_amount, "1000");
        // Clicking the button directly, without buy, leaves the agreement unticked.
        click(transfer, R.id.tv_ac_transfer_new_transfer);
        assertEquals("请先确认相关服务协议!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(transfer).getNextStartedActivity());
        // 全部 with a balance below the minimum and the remainder
        user.put("usable", 50);
        // A new form loads the balance of 50, under the project's 100 minimum.
        click(transfer("6"), R.id.tv_ac_transfer_new_all);
        assertEquals("可用余额不足100.0", ShadowToast.getTextOfLatestToast());
        // None of the cases above placed an investment.
        assertTrue(rows("investments").isEmpty());
    }

    @Test
    public void calculatorNeedsAllThreeFields() throws Exception {
        CalculatorActivity calculator = open(UiHelper::showCalculatorActivity, CalculatorActivity.class);
        // The fields are checked in the order amount, rate, days, and each click toasts only the
        // first one missing.
        click(calculator, R.id.btn_ac_calculator_ok);
        assertEquals("请输入投资金额(元)", ShadowToast.getTextOfLatestToast());
        type(calculator, R.id.edt_ac_calculator_amount, "10000");
        click(calculator, R.id.btn_ac_calculator_ok);
        assertEquals("请输入年化率(%)", ShadowToast.getTextOfLatestToast());
        type(calculator, R.id.edt_ac_calculator_yearrate, "10");
        click(calculator, R.id.btn_ac_calculator_ok);
        assertEquals("请输入投资期限(天)", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // No request was sent, so the bars stay zero.
        assertEquals(0f, bars(calculator)[0], 0);
    }

    @Test
    public void serverRefusalsShowTheirMessage() throws Exception {
        JSONObject user = login(5000);
        user.put("quickInverst", 1);
        user.put("payPassword", "123456");
        App.save("userinfo_quickInverst", "1");
        // A 20 envelope needing 1000, picked below for a 1000 purchase.
        add("welfare", "{'id':3001,'uid':501,'type':0,'name':'红包','amount':20,'minInvest':1000,'status':0,'expireTime':'2099-12-31 23:59:59'}");
        ProjectTransferActivity transfer = transfer("2");
        type(transfer, R.id.edt_ac_transfer_new_amount, "1000");
        pick(transfer, R.id.rl_ac_transfer_new_red, ProductRedActivity.class);
        buy(transfer);
        // the pay password has six digits, and the server checks it
        payPassword("12345");
        // Five digits are refused in the app before any request.
        toast("请输入6位数字密码");
        payPassword("654321");
        // Six digits that do not match reach the server, which refuses.
        toast("快捷投资密码错误");
        // what changed on the server since the form was filled
        for (String refusal : new String[]{"该红包不可用于本次申购", "可用余额不足", "该项目当前不可申购"}) {
            // Each round breaks exactly one condition and restores the others: the envelope used,
            // a balance of 500 under the 1000 purchase, or project 2 at status 20 instead of 10.
            row("welfare", 3001).put("status", refusal.contains("红包") ? 1 : 0);
            user.put("usable", refusal.contains("余额") ? 500 : 5000);
            row("projects", 2).put("status", refusal.contains("项目") ? 20 : 10);
            // Each round resubmits through the latest popup.
            payPassword("123456");
            toast(refusal);
        }
        assertTrue(rows("investments").isEmpty());
        // The form stays open after every refusal.
        assertFalse(transfer.isFinishing());
        // a novice project is for a first investment only
        add("investments", "{'id':2001,'uid':501,'pid':2,'amount':1000,'addTime':'2026-12-01 09:30:00','status':1}");
        // The app's preference still says not invested, so the form lets the novice purchase
        // through; the server sees the investment row added above and refuses.
        ProjectTransferActivity novice = transfer("1");
        type(novice, R.id.edt_ac_transfer_new_amount, "1000");
        buy(novice);
        payPassword("123456");
        toast("新手专享项目仅限首次投资的用户申购");
        // Only the seeded row exists.
        assertEquals(1, rows("investments").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedRefreshLoadsMoreAfterTheRowsShown() throws Exception {
        MainActivityCopy main = start();
        // Paused frames tie list scrolling to the looper clock, as in projectsByCategory.
        ShadowChoreographer.setPaused(true);
        click(main, R.id.rb_activity_main3_financial);
        until(() -> count(list(main, 0)) == 13);
        // Every tab's child pages are searched, and the last list page of type 0 found is kept.
        ProjectListFragmentNew all = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                all = page instanceof ProjectListFragmentNew && ((ProjectListFragmentNew) page).mType == 0 ? (ProjectListFragmentNew) page : all;
            }
        }
        // ROUTES maps request names to handlers; wrapping the project list handler records each
        // page asked for and fails the first.
        Map<String, ApiServer.Api> routes = (Map<String, ApiServer.Api>) field(null, ApiServer.class, "ROUTES");
        ApiServer.Api projects = routes.get("getProjectList");
        List<String> pages = new ArrayList<>();
        routes.put("getProjectList", r -> {
            // pageNo is read from the request's private parameter map p.
            pages.add(((Map<String, String>) field(r, ApiServer.Req.class, "p")).get("pageNo"));
            if (pages.size() == 1) {
                // The first call, the refresh, fails on the server.
                throw new IllegalStateException("down");
            }
            // Later calls go to the original handler.
            return projects.handle(r);
        });
        // all is reassigned in the loop above, so the lambdas need this final copy.
        ProjectListFragmentNew refreshed = all;
        // Starts the refresh of page 1, the call that fails.
        all.onRefreshing();
        // mIsRefresh is declared on BaseListFragmentNew and turns false once the failed refresh is
        // handled.
        until(() -> !(Boolean) field(refreshed, BaseListFragmentNew.class, "mIsRefresh"));
        all.onLoadMore();
        // Waits for the load-more request to reach the server.
        until(() -> pages.size() == 2);
        // the refresh of page 1 failed and its 13 rows stay: more is the second page, not the first again
        assertEquals(Arrays.asList("1", "2"), pages);
    }
}
