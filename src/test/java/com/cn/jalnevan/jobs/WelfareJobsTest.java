/*
 * Drives the app's welfare, experience-money, account-settings and quick-invest screens under
 * Robolectric, starting each job from the main screen and answering its requests with a local
 * server whose in-memory tables the test reads and writes through reflection. Each test calls
 * login first, which inserts a user row and writes the preferences the screens read when they
 * start, so it must run before main() or settings(). Screens the app starts are found with
 * next(Class) and built through ActivityController, then kept in opened for teardown; main screens
 * go in mains so their EventBus subscribers can be removed afterwards. The user JSONObject is the
 * same object the server updates, so its fields show the server's writes directly. Once
 * experienceList pauses Choreographer frames, idle and until advance fake time instead of only
 * draining the looper.
 */
package com.cn.jalnevan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cn.jalnevan.AppHost;
import com.cn.jalnevan.LocalServer;
import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.bus.GestureEvent;
import com.cn.jalnevan.bus.NameIdentifyEvent;
import com.cn.jalnevan.service.DownloadService;
import com.cn.jalnevan.ui.activity.ImageActivity;
import com.cn.jalnevan.ui.activity.MyExRedRollActivity;
import com.cn.jalnevan.ui.activity.UmpActivity;
import com.cn.jalnevan.ui.activity.WebActivity;
import com.cn.jalnevan.ui.activity.WelfareBenefitActivity;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.ui.activity.personal.AddressManagerActivity;
import com.cn.jalnevan.ui.activity.personal.MyWelfareActivity;
import com.cn.jalnevan.ui.activity.product.ProductDetailActivity;
import com.cn.jalnevan.ui.activity.product.ProjectTransferActivity;
import com.cn.jalnevan.ui.activity.setting.AboutLrtzActivity;
import com.cn.jalnevan.ui.activity.setting.AccountSettingActivity;
import com.cn.jalnevan.ui.activity.setting.GestureEditActivity;
import com.cn.jalnevan.ui.activity.setting.LoginActivity;
import com.cn.jalnevan.ui.activity.setting.NameIdentifyActivity;
import com.cn.jalnevan.ui.activity.setting.QuickInverstActivity;
import com.cn.jalnevan.ui.activity.setting.QuickInverstAgreementActivity;
import com.cn.jalnevan.ui.activity.setting.QuickInverstPsdActivity;
import com.cn.jalnevan.ui.activity.setting.QuickInverstPsdResetActivity;
import com.cn.jalnevan.ui.activity.setting.QuickInverstPsdUpdataActivity;
import com.cn.jalnevan.ui.fragment.ExperienceMoneyFrgment;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Welfare, experience money and the settings jobs, from the app's start against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobsTest {

    /**
     * Controllers for every screen built by either next overload, in build order; tearDown pauses,
     * stops and destroys each one, so a test that ends a screen early removes it from here first
     * to keep it from going through that lifecycle twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Main screens come from AppHost.launch rather than from a controller here, so teardown cannot
     * destroy them; it only unregisters them and their fragments from the default EventBus.
     */
    private final List<MainActivityCopy> mains = new ArrayList<>();
    /**
     * The row login added to the server's users table; the server changes this same object, which
     * is why tests read balances, flags and pay passwords straight from it.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        // Started anew for each test, before any preference is written or any screen is launched.
        LocalServer.start();
        // Written before any screen is launched, so every launch in the test already sees the
        // guide flag set to true.
        App.getPreferencesByName("guide1.3.3").edit().putBoolean("guide_is_first", true).apply();
    }

    @After
    public void tearDown() {
        // Screens are torn down in the order they were opened.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // the main screen stays alive past the test: its pages must not hear the next test's events (a
        // FinancialEvent would make the 理财 lists reload with this test's token, and its -100 log the next test out)
        for (MainActivityCopy main : mains) {
            // The walk starts from the fragments held by the activity's own manager and goes down
            // through their child managers.
            unsubscribe(main, main.getSupportFragmentManager().getFragments());
        }
    }

    /**
     * Checks isRegistered first so objects that never subscribed are passed over, then recurses
     * depth-first through each fragment's child fragments.
     */
    private static void unsubscribe(Object subscriber, List<Fragment> fragments) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
        for (Fragment f : fragments) {
            // Only an added fragment has its children walked; any other fragment is handled with
            // an empty list, which ends the recursion at that fragment.
            unsubscribe(f, f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>());
        }
    }

    // ---- the server's state (its helpers are package-private) ----

    private static Object server(String method, Object... args) throws Exception {
        // Matches ApiServer's declared methods by name and argument count only, not by parameter
        // types, and invokes the first match with a null receiver, so only static helpers can be
        // reached; setAccessible opens the package-private ones. When nothing matches, the
        // NoSuchMethodException carries the method name.
        for (Method m : ApiServer.class.getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /**
     * Hands back the server's own list for the table, not a copy: rows added here (users, welfare,
     * version) are what the server then serves, and rows the server adds (captchas, collects) show
     * up here, as the wait for a captcha row relies on.
     */
    @SuppressWarnings("unchecked")
    private static List<JSONObject> table(String name) throws Exception {
        return (List<JSONObject>) server("table", name);
    }

    /**
     * The matching row of the named table, or null when none matches, which experienceRules checks
     * to show that no investment was recorded.
     */
    private static JSONObject row(String table, String field, Object value) throws Exception {
        return (JSONObject) server("find", table, field, value);
    }

    /** A user as register makes one (with the new user's welfare), logged in as LoginActivity stores it. */
    private void login(String realName, int quickInverst) throws Exception {
        user = new JSONObject();
        // The uid comes from the server's nextId counter, the same counter that gives the welfare
        // copies below their ids.
        user.put("uid", server("nextId"));
        user.put("mobile", "13800138000");
        user.put("password", "abc12345");
        user.put("realName", realName);
        user.put("usable", 0.0);
        user.put("frozen", 0.0);
        user.put("email", "");
        user.put("quickInverst", quickInverst);
        // With quick investing on, a pay password already exists: quickInverst 1 gives 123456,
        // which the password-change job types as the old one; with 0 the password is empty.
        user.put("payPassword", quickInverst == 1 ? "123456" : "");
        user.put("isNew", 1);
        // Added to the live users table so that the server's requests see this user.
        table("users").add(user);
        // Each new-user gift template is copied into the welfare table for this user; the HashMap
        // copy keeps the template row unchanged when id, uid and status are set, though the copy
        // is shallow and nested values would still be shared.
        for (JSONObject gift : table("newUserWelfare")) {
            JSONObject w = new JSONObject(new HashMap<>(gift));
            w.put("id", server("nextId"));
            w.put("uid", user.get("uid"));
            // Status 0 is the unspent state; investWithAnExperienceTicket expects it to become 1
            // once the ticket is used.
            w.put("status", 0);
            table("welfare").add(w);
        }
        // Mirrors what LoginActivity stores after a login. Example: realName 张三 gives
        // userinfo_realname *三, with the first character masked, and real-name state 1; an empty
        // name gives an empty string and state 0, which the real-name checks in experienceRules
        // and quickInvestRules depend on.
        App.getPreferences().edit().putBoolean("isload", true)
                .putString("userinfo_accesstoken", (String) server("issueToken", user))
                .putString("userinfo_uid", user.getString("uid"))
                .putString("userinfo_mobile", "13800138000").putString("userinfo_username", "13800138000")
                .putString("userinfo_realname", realName.isEmpty() ? "" : "*" + realName.substring(1))
                .putString("userinfo_isrealnamestate", realName.isEmpty() ? "0" : "1")
                .putString("userinfo_isemailstate", "0")
                .putString("userinfo_quickInverst", String.valueOf(quickInverst)).apply();
    }

    private JSONObject ticket() throws Exception {
        // Experience tickets are the welfare rows of type 2; the loop returns the first one owned
        // by the current user, which login's gift copies provide, and fails the test when there is
        // none.
        for (JSONObject w : table("welfare")) {
            if (w.get("uid").equals(user.get("uid")) && w.getIntValue("type") == 2) {
                return w;
            }
        }
        throw new AssertionError("no ticket");
    }

    /** What the app's browser or a second device would send: a plain request to the server. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so a 3xx reply keeps its Location header and that target is
        // returned instead of a body; openQuickInvesting uses this to get the callback address the
        // gateway would send the browser to.
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        try (InputStream in = connection.getInputStream(); Scanner body = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as a single token.
            return location != null ? location : body.useDelimiter("\\A").next();
        }
    }

    private String api(String path) throws Exception {
        // The path must already carry a query string, since the token is appended after an
        // ampersand. Example: experience/invest?projectId=901&ticketId=7 becomes
        // <server>AppApi/v1.2.0/experience/invest?projectId=901&ticketId=7&accessToken=<token>,
        // where the server base comes from the jalnevan.server system property and the token is
        // the one login stored in preferences.
        return fetch(System.getProperty("jalnevan.server") + "AppApi/v1.2.0/" + path + "&accessToken=" + App.get("userinfo_accesstoken", ""));
    }

    // ---- the screens ----

    private MainActivityCopy main() {
        // Launched through AppHost instead of a controller, then recorded so teardown can
        // unsubscribe it.
        MainActivityCopy main = (MainActivityCopy) AppHost.launch(new Intent(Intent.ACTION_MAIN), MainActivityCopy.class);
        mains.add(main);
        return main;
    }

    /** The screen the app started last of that class, built as the system would. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Class<T> type) {
        Intent intent;
        do {
            // Started intents are taken from the queue in order, and those for other classes are
            // thrown away, so an earlier unrelated start cannot be matched by a later call; the
            // assertion fails once the queue runs out without a match.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " was not started", intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        // setup() takes the screen through create, start and resume with the app's own intent, so
        // the extras the caller set (id, url, login flags) reach the screen as they would on a
        // device.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void click(Activity activity, int id) {
        // Every click is followed by idle, so the work the click posts runs before the test's next
        // step.
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * No idle after typing: the text is only read when a later click fires.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // isShown also checks ancestors, so nothing under a hidden group is collected, even though
        // the walk still visits its children; each collected text ends with a newline.
        if (view.isShown() && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // The loop guard doubles as the ViewGroup test, so a leaf view adds nothing beyond its own
        // text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static boolean shows(Activity activity, String text) {
        // Searches the whole window from the decor view, and contains matches substrings, so a
        // text can also match inside a longer one.
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    private static boolean await(Activity activity, String text) throws Exception {
        return until(() -> shows(activity, text));
    }

    /** Runs the main looper; with frames paused (see experienceList) time passes so that frames come. */
    private static void idle() {
        // Each call advances the fake clock by 50 ms, letting the paused Choreographer deliver the
        // frames that have come due.
        if (ShadowChoreographer.isPaused()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } else {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper, while requests go to the server, until the condition holds (10 s at most). */
    private static boolean until(Callable<Boolean> condition) throws Exception {
        if (!ShadowChoreographer.isPaused()) {
            // With frames running normally, the waiting is left to LocalServer.await.
            return LocalServer.await(condition);
        }
        // With frames paused: up to 200 rounds, each advancing the main looper by 50 ms of fake
        // time and sleeping 10 ms of real time, so at most 200 × 50 ms = 10 s of looper time and
        // about 2 s of wall time pass; the real sleep gives the server's answers time to arrive
        // between checks.
        for (int i = 0; i < 200; i++, Thread.sleep(10)) {
            idle();
            if (condition.call()) {
                return true;
            }
        }
        return false;
    }

    /** The list row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, not every adapter item, so the row must be on
        // screen; the first row whose texts contain the string wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the texts of every visible row, showing what the list held
        // instead.
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    private static Dialog dialog() {
        // The latest dialog Robolectric recorded, which may already be dismissed; callers check
        // isShowing where that matters.
        return ShadowDialog.getLatestDialog();
    }

    private static void clickInDialog(String text) {
        // The button is found by its exact caption within that dialog's own view tree.
        View button = find(dialog().getWindow().getDecorView(), text);
        button.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Depth-first, with whole-text equality rather than contains, returning the first hit or
        // null when nothing matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        // Depth-first: each fragment is tested before its children, children are searched only for
        // added fragments, and null comes back when nothing matches.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The 体验 page of the 理财 tab, as the user reaches it. */
    private RecyclerView experienceList(MainActivityCopy main) throws Exception {
        // a list of the tab scrolls to its top when its rows arrive: the scroll asks for frame after frame, so
        // frames come only as time passes
        ShadowChoreographer.setPaused(true);
        // Since frames are paused, the idle inside click now advances time as well.
        click(main, R.id.rb_activity_main3_financial);
        ((TabLayout) main.findViewById(R.id.tablayout_fm_financial_title)).getTabAt(3).select();
        idle();
        // Found by class anywhere in the main screen's fragment tree, so its nesting depth does
        // not matter.
        ExperienceMoneyFrgment page = fragment(main.getSupportFragmentManager().getFragments(), ExperienceMoneyFrgment.class);
        RecyclerView list = page.getView().findViewById(R.id.rv_fragment_base);
        // The 3-day project row showing up proves the list has loaded from the server.
        assertTrue(until(() -> texts(list).contains("体验金专享3天")));
        return list;
    }

    private AccountSettingActivity settings() {
        // The path a user takes: the personal tab, then its settings icon, which starts the
        // settings screen.
        MainActivityCopy main = main();
        click(main, R.id.rb_activity_main3_personal);
        click(main, R.id.iv_fm_personal_setting);
        return next(AccountSettingActivity.class);
    }

    // ---- the jobs ----

    @Test
    public void myWelfareShowsTheRedEnvelopesCouponsAndTickets() throws Exception {
        // No real name is needed for the welfare lists to load.
        login("", 0);
        MainActivityCopy main = main();
        click(main, R.id.rb_activity_main3_personal);
        click(main, R.id.rl_fm_personal_mywelfare);
        MyWelfareActivity welfare = next(MyWelfareActivity.class);
        // The first tab lists red envelopes, loaded from the server, so it is awaited.
        assertTrue(await(welfare, "新手注册红包"));
        assertTrue(shows(welfare, "20.0") && shows(welfare, "有效期至:2099-12-31") && shows(welfare, "单笔最低投资1000.0元"));
        TabLayout tabs = welfare.findViewById(R.id.tablayout_ac_mywelfare);
        // Tab 1 lists coupons and tab 2 experience tickets; each tab loads when it is selected, so
        // each is awaited in turn.
        tabs.getTabAt(1).select();
        assertTrue(await(welfare, "新手加息券"));
        assertTrue(shows(welfare, "1.5") && shows(welfare, "最高申购金额: 10000.0元"));
        tabs.getTabAt(2).select();
        assertTrue(await(welfare, "新手体验金"));
        assertTrue(shows(welfare, "8888元"));
    }

    @Test
    public void experienceProjectsListAndOpenInExperienceMode() throws Exception {
        login("张三", 0);
        MainActivityCopy main = main();
        RecyclerView list = experienceList(main);
        // Both experience projects are listed.
        assertTrue(texts(list).contains("体验金专享7天"));
        View row = row(list, "体验金专享3天");
        // In texts every shown field ends with a newline, so 8\n matches a field whose text ends
        // in 8, the 3-day project's rate, while 126 is its count of takes so far.
        assertTrue(texts(row).contains("8\n") && texts(row).contains("126") && texts(row).contains("立即申购"));
        row.performClick();
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        // EX_MONKEY 1 opens the detail in experience mode, and id 901 is the 3-day project, the
        // same pid the invest job later finds on its collect row.
        assertEquals(1, detail.getIntent().getIntExtra(Constant.EX_MONKEY, 0));
        assertEquals("901", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void experienceDetailShowsTheProjectAndItsNotice() throws Exception {
        login("张三", 0);
        RecyclerView list = experienceList(main());
        row(list, "体验金专享7天").performClick();
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        assertTrue(await(detail, "体验金专享7天"));
        assertEquals("58", text(detail, R.id.tv_ex_number));
        assertEquals("10", text(detail, R.id.tv_ac_product_detail_new_yearrate));
        assertEquals("7", text(detail, R.id.tv_ac_product_detail_new_date));
        // A project that has not been bought offers the buy button in the title.
        assertEquals("立即申购", text(detail, R.id.tv_financial_title_midle));
        // The know-about row opens the project notice as an image screen.
        click(detail, R.id.rl_ac_product_detail_new_knowabout);
        ImageActivity notice = next(ImageActivity.class);
        ImageView image = notice.findViewById(R.id.image);
        // The notice drawable must come from the project mipmap resource.
        assertEquals(R.mipmap.project, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void investWithAnExperienceTicket() throws Exception {
        login("张三", 0);
        MainActivityCopy main = main();
        RecyclerView list = experienceList(main);
        row(list, "体验金专享3天").performClick();
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        assertTrue(await(detail, "体验金专享3天"));
        // The title button is the buy button on the detail screen.
        click(detail, R.id.tv_financial_title_midle);
        ProjectTransferActivity transfer = next(ProjectTransferActivity.class);
        assertEquals("体验金专享3天", text(transfer, R.id.tv_ac_transfer_new_name));
        // 126 is the same count the list row showed.
        assertEquals("126", text(transfer, R.id.tv_ac_transfer_new_availabel));
        // Opens the ticket picker from the transfer screen.
        click(transfer, R.id.rl_ex_transfer);
        MyExRedRollActivity tickets = next(MyExRedRollActivity.class);
        RecyclerView ticketList = tickets.findViewById(R.id.rl_ex_roll);
        assertTrue(until(() -> texts(ticketList).contains("新手体验金")));
        // Picking the 8888 ticket finishes the picker and hands the ticket back to the transfer
        // screen, which then shows it as principal.
        row(ticketList, "8888").performClick();
        assertTrue(tickets.isFinishing());
        assertEquals("体验项目本金为8888元", text(transfer, R.id.tv_transfer_monkey));
        // 8888 yuan at 8 % for 3 days
        assertTrue(await(transfer, "5.84元"));
        // The 5.84 expected above agrees with simple interest over a 365-day year: 8888 × 0.08 × 3
        // / 365 ≈ 5.844.
        click(transfer, R.id.tv_ac_transfer_new_transfer);
        assertTrue(until(() -> ShadowToast.showedToast("申购成功")));
        assertTrue(transfer.isFinishing());
        // The detail screen still open underneath switches its button to the repaying state once
        // the purchase succeeds.
        assertTrue(until(() -> text(detail, R.id.tv_financial_title_midle).equals("还款中")));
        // The experience list on the main screen shows the repaying state too.
        assertTrue(until(() -> texts(list).contains("还款中")));
        // The ticket row is now status 1, spent.
        assertEquals(1, ticket().getIntValue("status"));
        // One more take is recorded: 126 before the purchase, 127 after it.
        assertEquals(127, row("experienceProjects", "id", "901").getIntValue("takeNum"));
        JSONObject collect = row("collects", "uid", user.get("uid"));
        assertEquals(5.84, collect.getDoubleValue("interest"), 0.001);
        assertEquals("901", collect.getString("pid"));
    }

    @Test
    public void collectWelfareEarnings() throws Exception {
        login("张三", 0);
        // Invests through the API directly, so only the collecting is done through the screens.
        api("experience/invest?projectId=901&ticketId=" + ticket().get("id"));
        // the 3 days have passed
        row("collects", "pid", "901").put("repayTime", "2020-01-01");
        // With the repay date set in the past, the collect is due by the time the benefit screen
        // loads.
        MainActivityCopy main = main();
        click(main, R.id.rb_activity_main3_personal);
        // The balance starts at 0.00; waiting for it ensures the personal page has loaded before
        // the welfare row is clicked.
        assertTrue(until(() -> text(main, R.id.tv_fm_personal_usable).equals("0.00")));
        click(main, R.id.rl_fm_personal_welfare);
        WelfareBenefitActivity benefit = next(WelfareBenefitActivity.class);
        assertTrue(await(benefit, "5.84元"));
        // The due earnings count as collectable, so nothing is left waiting.
        assertEquals("待收益：  0.00元", text(benefit, R.id.tv_wait_benfit));
        assertEquals("5.84", text(benefit, R.id.may_money));
        assertTrue(shows(benefit, "体验金专享3天") && shows(benefit, "体验金：8888元") && shows(benefit, "收益日期：2020-01-01"));
        click(benefit, R.id.go_deposit);
        assertTrue(until(() -> dialog() != null && dialog().isShowing()));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("您的收益已提取至账户余额中！"));
        // After collecting, the screen writes the amount with one decimal (0.0), unlike the two
        // decimals it shows on load.
        assertEquals("0.0", text(benefit, R.id.may_money));
        // The server added 5.84 to usable on the shared user object.
        assertEquals(5.84, user.getDoubleValue("usable"), 0.001);
        assertEquals(1, row("collects", "pid", "901").getIntValue("status"));
        // The server also wrote an account log row for this user.
        assertEquals("收益", row("accountLogs", "uid", user.get("uid")).getString("type"));
        // Removed from opened before it is destroyed, so tearDown does not destroy it again; with
        // the benefit screen gone, the personal page shows the new balance.
        opened.remove(0).pause().stop().destroy();
        assertTrue(until(() -> text(main, R.id.tv_fm_personal_usable).equals("5.84")));
    }

    @Test
    public void accountSettingsHub() throws Exception {
        login("张三", 0);
        AccountSettingActivity settings = settings();
        // login masked 张三 to *三.
        assertEquals("*三", text(settings, R.id.tv_ac_accountset_nameidentify));
        assertEquals("13800138000", text(settings, R.id.tv_ac_accountset_linkphone));
        // Email state 0 shows as not bound, and quick investing state 0 as not open.
        assertEquals("未绑定", text(settings, R.id.tv_ac_accountset_emailidentify));
        assertEquals("未开通", text(settings, R.id.tv_ac_accountset_quickInverst_state));
        assertEquals("设置手势密码", text(settings, R.id.tv_ac_accountseting_gesture));
        click(settings, R.id.rl_ac_accountset_invitation);
        // The invitation and help rows open WebActivity with these static page addresses.
        assertTrue(next(WebActivity.class).getIntent().getStringExtra("url").endsWith("views/static/my/myInvite.html"));
        click(settings, R.id.rl_ac_accountset_help);
        assertTrue(next(WebActivity.class).getIntent().getStringExtra("url").endsWith("views/static/my/myHelpIndex.html"));
        click(settings, R.id.rl_ac_accountset_version);
        next(AboutLrtzActivity.class);
        click(settings, R.id.rl_ac_accountset_change_address);
        next(AddressManagerActivity.class);
        click(settings, R.id.rl_ac_me_set_gesture);
        next(GestureEditActivity.class);
        // Marks the gesture password as set, then posts GestureEvent; the label has changed when
        // post returns, with no idle in between.
        App.getPreferencesByName("gesture").edit().putBoolean("GESTURE_IS_SET", true).apply();
        EventBus.getDefault().post(new GestureEvent());
        assertEquals("取消手势密码", text(settings, R.id.tv_ac_accountseting_gesture));
        // The email fields change only in preferences; the NameIdentifyEvent that follows makes
        // the screen show the new email.
        App.getPreferences().edit().putString("userinfo_isemailstate", "1").putString("userinfo_email", "a@example.com").apply();
        EventBus.getDefault().post(new NameIdentifyEvent("*三"));
        assertEquals("a@example.com", text(settings, R.id.tv_ac_accountset_emailidentify));
        // Logging out asks for confirmation in a dialog.
        click(settings, R.id.btn_ac_accountset_unlogin);
        clickInDialog("确认");
        // Confirming opens login flagged as coming from main, clears isload and finishes the
        // settings screen.
        assertTrue(next(LoginActivity.class).getIntent().getBooleanExtra(Constant.INTENT_LOGIN_FROM_MAIN, false));
        assertFalse(App.get("isload", false));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void openQuickInvesting() throws Exception {
        login("张三", 0);
        AccountSettingActivity settings = settings();
        click(settings, R.id.rl_ac_accountset_quickinverst);
        QuickInverstActivity quick = next(QuickInverstActivity.class);
        // The agreement opens over the quick-invest screen, which stays alive, so its fields can
        // still be filled in afterwards.
        click(quick, R.id.tv_ac_quick_inverst_agreement);
        QuickInverstAgreementActivity agreement = next(QuickInverstAgreementActivity.class);
        WebView page = agreement.findViewById(R.id.webview_ac_quick_inverst_agreement);
        // The agreement page is a local asset, and the asset must hold the terms title.
        assertEquals("file:///android_asset/quickinverst.html", shadowOf(page).getLastLoadedUrl());
        try (Scanner asset = new Scanner(agreement.getAssets().open("quickinverst.html"), "UTF-8")) {
            assertTrue(asset.useDelimiter("\\A").next().contains("快捷投资支付服务条款"));
        }
        type(quick, R.id.edt_ac_quick_inverst_psd, "135790");
        type(quick, R.id.edt_ac_quick_inverst_psd_again, "135790");
        // Six matching digits and a real name: the server accepts, the screen closes, and the
        // payment gateway screen opens.
        click(quick, R.id.btn_ac_quick_inverst_ok);
        assertTrue(until(quick::isFinishing));
        UmpActivity ump = next(UmpActivity.class);
        // The com.tencent.smtt.sdk WebView wraps another view; getView() returns the android
        // WebView whose shadow records what was loaded.
        WebView gateway = (WebView) ump.<com.tencent.smtt.sdk.WebView>findViewById(R.id.webview_ac_web).getView();
        // A static flag on the server, set before the gateway address is fetched.
        ApiServer.paid = true;
        // fetch does not follow redirects, so what comes back is the callback address the gateway
        // redirects to.
        String callback = fetch(shadowOf(gateway).getLastLoadedUrl());
        assertTrue(callback.endsWith("type=quickInverstAgreement"));
        // Handing the callback to the page's WebViewClient, as the browser would, lets the app
        // finish opening quick investing.
        shadowOf(gateway).getWebViewClient().shouldOverrideUrlLoading(gateway, callback);
        assertEquals("1", App.get("userinfo_quickInverst", "0"));
        // The app starts account settings again, now showing quick investing as open.
        assertEquals("已开通", text(next(AccountSettingActivity.class), R.id.tv_ac_accountset_quickInverst_state));
        assertEquals(1, user.getIntValue("quickInverst"));
        // The pay password typed at the start is the one the server stored.
        assertEquals("135790", user.getString("payPassword"));
    }

    @Test
    public void changeAndResetTheQuickInvestPassword() throws Exception {
        // With quickInverst 1 the settings row leads to the password menu instead of the opening
        // form.
        login("张三", 1);
        AccountSettingActivity settings = settings();
        click(settings, R.id.rl_ac_accountset_quickinverst);
        QuickInverstPsdActivity menu = next(QuickInverstPsdActivity.class);
        click(menu, R.id.rl_ac_quick_inverst_psd_updata);
        QuickInverstPsdUpdataActivity change = next(QuickInverstPsdUpdataActivity.class);
        type(change, R.id.edt_ac_quick_inverst_psd_old, "123456");
        type(change, R.id.edt_ac_quick_inverst_psd_new, "654321");
        type(change, R.id.edt_ac_quick_inverst_psd_new_again, "654321");
        // The old password 123456 matches the one login stored.
        click(change, R.id.btn_ac_quick_inverst_psd_ok);
        assertTrue(until(() -> ShadowToast.showedToast("免密投资协议密码修改成功")));
        assertTrue(change.isFinishing());
        assertEquals("654321", user.getString("payPassword"));

        // The settings screen is still open, so its row can be used again.
        click(settings, R.id.rl_ac_accountset_quickinverst);
        click(next(QuickInverstPsdActivity.class), R.id.rl_ac_quick_inverst_psd_find);
        QuickInverstPsdResetActivity reset = next(QuickInverstPsdResetActivity.class);
        assertEquals("13800138000", text(reset, R.id.tv_ac_quick_inverst_psd_reset_username));
        List<JSONObject> captchas = table("captchas");
        // The reset screen requests an image code when it opens, which adds a captcha row; the
        // wait is for that row.
        assertTrue(until(() -> !captchas.isEmpty()));
        // a wrong image code: the server refuses, and the button stays free for another try
        type(reset, R.id.edt_ac_quick_inverst_psd_reset_imagecode, "0000x");
        // With the image code 0000x, the server refuses to send a phone code.
        click(reset, R.id.btn_quick_inverst_psd_reset_getphonecode);
        assertTrue(until(() -> ShadowToast.showedToast("图形验证码错误")));
        assertFalse(ShadowToast.showedToast("验证码已发送"));
        assertTrue(reset.findViewById(R.id.btn_quick_inverst_psd_reset_getphonecode).isEnabled());
        // The newest captcha row is the one the screen asked for.
        type(reset, R.id.edt_ac_quick_inverst_psd_reset_imagecode, captchas.get(captchas.size() - 1).getString("code"));
        click(reset, R.id.btn_quick_inverst_psd_reset_getphonecode);
        assertTrue(until(() -> ShadowToast.showedToast("验证码已发送")));
        // The server's last log line has the form SMS <mobile> <code>.
        String sms = ApiServer.LOG.get(ApiServer.LOG.size() - 1);
        // to the user's phone
        assertTrue(sms.startsWith("SMS 13800138000 "));
        // The phone code is everything after the last space.
        type(reset, R.id.edt_quick_inverst_psd_reset_phonecode, sms.substring(sms.lastIndexOf(' ') + 1));
        type(reset, R.id.edt_quick_inverst_psd_reset_password, "246800");
        type(reset, R.id.edt_quick_inverst_psd_reset_password_again, "246800");
        click(reset, R.id.btn_quick_inverst_psd_reset_ok);
        assertTrue(until(() -> ShadowToast.showedToast("密码修改成功")));
        assertTrue(reset.isFinishing());
        assertEquals("246800", user.getString("payPassword"));
    }

    @Test
    public void aboutContactAndManualUpdate() throws Exception {
        login("张三", 0);
        AccountSettingActivity settings = settings();
        click(settings, R.id.rl_ac_accountset_version);
        AboutLrtzActivity about = next(AboutLrtzActivity.class);
        // The running version name is 1.2.0.
        assertEquals("1.2.0", text(about, R.id.tv_ac_aboutlrtz_versionname));
        assertTrue(await(about, "已是最新版本"));
        // When the app is up to date, the update row is not clickable.
        assertFalse(about.findViewById(R.id.rl_ac_aboutlrtz_update).isClickable());
        click(about, R.id.rl_ac_aboutlrtz_web);
        // Intents for other apps are read straight from the queue, not through next, since no
        // screen is built for them.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://www.company.example", web.getDataString());
        click(about, R.id.rl_ac_aboutlrtz_contact);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The contact row opens the dialer with the number, rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // the server publishes a newer version
        JSONObject version = new JSONObject();
        version.put("versionCode", 121);
        version.put("url", "download/jalnevan-1.2.1.apk");
        version.put("message", "修复已知问题");
        version.put("isForce", 0);
        table("version").add(version);
        // The settings screen is still open, so its version row opens a second about screen, which
        // checks the server again.
        click(settings, R.id.rl_ac_accountset_version);
        AboutLrtzActivity newer = next(AboutLrtzActivity.class);
        assertTrue(await(newer, "发现新版本，立即更新"));
        // Storage permission is granted first, so the update click goes on to the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(newer, R.id.rl_ac_aboutlrtz_update);
        assertTrue(until(() -> dialog() != null && dialog().isShowing() && texts(dialog().getWindow().getDecorView()).contains("发现新版本")));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("修复已知问题"));
        clickInDialog("立即更新");
        // The download service gets an absolute address: the server base plus the version row's
        // relative url.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(System.getProperty("jalnevan.server") + "download/jalnevan-1.2.1.apk", download.getStringExtra("url"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void experienceRules() throws Exception {
        // An empty real name, so the real-name checks come into play.
        login("", 0);
        RecyclerView list = experienceList(main());
        row(list, "体验金专享3天").performClick();
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        assertTrue(await(detail, "体验金专享3天"));
        // buying needs the real name
        click(detail, R.id.tv_financial_title_midle);
        // The real-name check is local, so the dialog is there at once with no wait.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("您还未通过实名认证~"));
        clickInDialog("去认证");
        next(NameIdentifyActivity.class);

        // Only the preference changes; the server still holds an empty real name for this user.
        App.save("userinfo_isrealnamestate", "1");
        click(detail, R.id.tv_financial_title_midle);
        ProjectTransferActivity transfer = next(ProjectTransferActivity.class);
        // no ticket chosen: nothing is sent
        click(transfer, R.id.tv_ac_transfer_new_transfer);
        assertTrue(ShadowToast.showedToast("请选择体验券"));
        // No investment row exists for the user: the missing ticket stopped the request.
        assertTrue(row("investments", "uid", user.get("uid")) == null);
        click(transfer, R.id.rl_ex_transfer);
        MyExRedRollActivity tickets = next(MyExRedRollActivity.class);
        RecyclerView ticketList = tickets.findViewById(R.id.rl_ex_roll);
        assertTrue(until(() -> texts(ticketList).contains("新手体验金")));
        row(ticketList, "8888").performClick();
        // meanwhile the ticket is spent on another project: the server refuses and the screen shows why
        api("experience/invest?projectId=902&ticketId=" + ticket().get("id"));
        // The transfer screen still holds the ticket that is now spent; the server refuses and the
        // screen stays open.
        click(transfer, R.id.tv_ac_transfer_new_transfer);
        assertTrue(until(() -> ShadowToast.showedToast("体验券不可用")));
        assertFalse(transfer.isFinishing());
        // The only investment is the one on project 902.
        assertEquals("902", row("investments", "uid", user.get("uid")).getString("pid"));
        click(transfer, R.id.rl_ex_transfer);
        // Opened from the transfer screen, the picker now lists no usable tickets.
        assertTrue(await(next(MyExRedRollActivity.class), "无可用体验券"));

        // nothing due yet: the earnings stay where they are
        WelfareBenefitActivity benefit = next(WelfareBenefitActivity.class, new Intent());
        // The 902 investment's earnings wait, since its repay date was never moved into the past.
        assertTrue(await(benefit, "待收益：  17.05元"));
        click(benefit, R.id.go_deposit);
        assertTrue(until(() -> ShadowToast.showedToast("暂无可提取的收益")));
        // Collecting finds nothing due: nothing becomes collectable and the balance stays at zero.
        assertEquals("0.00", text(benefit, R.id.may_money));
        assertEquals(0.0, user.getDoubleValue("usable"), 0);
    }

    @Test
    public void quickInvestRules() throws Exception {
        login("", 0);
        AccountSettingActivity settings = settings();
        // login with an empty name leaves the name row unverified.
        assertEquals("未认证", text(settings, R.id.tv_ac_accountset_nameidentify));
        // quick investing needs the real name
        click(settings, R.id.rl_ac_accountset_quickinverst);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("请先实名认证,才能开通快捷投资~"));
        // The dialog leads to real-name identification, and the name row opens the same screen.
        clickInDialog("确定");
        next(NameIdentifyActivity.class);
        click(settings, R.id.rl_ac_accountset_nameidentify);
        next(NameIdentifyActivity.class);

        // Opened directly to reach the form the settings row blocked, so the server's own
        // real-name check can be seen.
        QuickInverstActivity quick = next(QuickInverstActivity.class, new Intent());
        type(quick, R.id.edt_ac_quick_inverst_psd, "12345");
        type(quick, R.id.edt_ac_quick_inverst_psd_again, "12345");
        click(quick, R.id.btn_ac_quick_inverst_ok);
        // Local checks come first, with no request: 12345 is too short, then 123456 against 123457
        // do not match.
        assertTrue(ShadowToast.showedToast("请输入6位数字密码"));
        type(quick, R.id.edt_ac_quick_inverst_psd, "123456");
        type(quick, R.id.edt_ac_quick_inverst_psd_again, "123457");
        click(quick, R.id.btn_ac_quick_inverst_ok);
        assertTrue(ShadowToast.showedToast("两次密码输入不一致"));
        assertFalse(quick.isFinishing());
        // the server checks the real name too
        type(quick, R.id.edt_ac_quick_inverst_psd_again, "123456");
        // All local checks pass; the server refuses because the user has no real name, so
        // quickInverst stays 0.
        click(quick, R.id.btn_ac_quick_inverst_ok);
        assertTrue(until(() -> ShadowToast.showedToast("请先实名认证")));
        assertEquals(0, user.getIntValue("quickInverst"));

        // Quick investing is switched on in the user row directly, with the pay password 123456.
        user.put("quickInverst", 1);
        user.put("payPassword", "123456");
        QuickInverstPsdUpdataActivity change = next(QuickInverstPsdUpdataActivity.class, new Intent());
        // The local checks run in order: empty old password, old format, new format, new mismatch;
        // each toast comes with no request, so no wait is needed.
        click(change, R.id.btn_ac_quick_inverst_psd_ok);
        assertTrue(ShadowToast.showedToast("密码不能为空"));
        type(change, R.id.edt_ac_quick_inverst_psd_old, "12345");
        click(change, R.id.btn_ac_quick_inverst_psd_ok);
        assertTrue(ShadowToast.showedToast("旧密码格式有误(6位数字)!"));
        // 111111 passes the old-password format check, so the empty new password fails next.
        type(change, R.id.edt_ac_quick_inverst_psd_old, "111111");
        click(change, R.id.btn_ac_quick_inverst_psd_ok);
        assertTrue(ShadowToast.showedToast("新密码格式有误(6位数字)!"));
        type(change, R.id.edt_ac_quick_inverst_psd_new, "222222");
        type(change, R.id.edt_ac_quick_inverst_psd_new_again, "222223");
        click(change, R.id.btn_ac_quick_inverst_psd_ok);
        assertTrue(ShadowToast.showedToast("新密码不一致"));
        type(change, R.id.edt_ac_quick_inverst_psd_new_again, "222222");
        // Every local check passes; the server compares 111111 with the stored 123456 and refuses.
        click(change, R.id.btn_ac_quick_inverst_psd_ok);
        assertTrue(until(() -> ShadowToast.showedToast("原密码错误")));
        assertFalse(change.isFinishing());
        assertEquals("123456", user.getString("payPassword"));

        QuickInverstPsdResetActivity reset = next(QuickInverstPsdResetActivity.class, new Intent());
        // With no image code, no phone code is requested.
        click(reset, R.id.btn_quick_inverst_psd_reset_getphonecode);
        assertTrue(ShadowToast.showedToast("图形验证码不能为空"));
        type(reset, R.id.edt_ac_quick_inverst_psd_reset_imagecode, "0000");
        // An image code is set, but the phone code is still empty.
        click(reset, R.id.btn_quick_inverst_psd_reset_ok);
        assertTrue(ShadowToast.showedToast("手机验证码不能为空"));
        type(reset, R.id.edt_quick_inverst_psd_reset_phonecode, "0000");
        type(reset, R.id.edt_quick_inverst_psd_reset_password, "246800");
        type(reset, R.id.edt_quick_inverst_psd_reset_password_again, "246800");
        // The phone code 0000 was never sent, so the server refuses and the pay password stays
        // 123456.
        click(reset, R.id.btn_quick_inverst_psd_reset_ok);
        assertTrue(until(() -> ShadowToast.showedToast("手机验证码错误")));
        assertEquals("123456", user.getString("payPassword"));
    }

    /** A screen opened directly, for the rules of a screen already reached the app's way in the jobs above. */
    private <T extends Activity> T next(Class<T> type, Intent intent) {
        // Unlike next(Class), this takes nothing from the queue of started intents; setClass
        // points any given intent at the screen, and the controller is recorded for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        opened.add(controller);
        return controller.get();
    }
}
