/*
 * Drives the app under Robolectric through its discover tab, web screens and their bridges,
 * article lists, campaigns, push messages, updates, sharing and scanning. The server side is a
 * local HTTP server whose static tables and routes the tests seed and read by reflection. A
 * typical test follows the same path: build the main screen, click or tap a view, take the screen
 * the app asked for with next(), build it with open(), then read the address its web view loaded
 * or fetch that page over HTTP and check its text. The helpers share the static CONTROLLERS map
 * and the main looper. next() must run after each action that starts a screen, because it empties
 * the queue of started screens so the following call sees only later requests.
 */
package com.cn.jalnevan.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.jalnevan.AppHost;
import com.cn.jalnevan.LocalServer;
import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.FirstEvent;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.entity.b.ArticleEntity;
import com.cn.jalnevan.service.DownloadService;
import com.cn.jalnevan.test.UrlTestActivity;
import com.cn.jalnevan.ui.activity.ArticleActivity;
import com.cn.jalnevan.ui.activity.CustomScannerActivity;
import com.cn.jalnevan.ui.activity.SplashActivity;
import com.cn.jalnevan.ui.activity.TenMidAutumActivity;
import com.cn.jalnevan.ui.activity.WebActivity;
import com.cn.jalnevan.ui.activity.community.CommunityActivity;
import com.cn.jalnevan.ui.activity.community.TopicDetailActivityCopy;
import com.cn.jalnevan.ui.activity.event.ArticleDetailActivity;
import com.cn.jalnevan.ui.activity.event.EventActivity;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.ui.activity.product.ProductDetailActivity;
import com.cn.jalnevan.ui.activity.setting.LoginActivity;
import com.google.zxing.client.android.Intents;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The jobs of discover, web pages and their bridges, articles, activities, push, update, share and scan. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Base address of the local server, read from a system property. It is joined to relative
     * paths with plain concatenation, so the prefix checks only match when the property ends with
     * a slash.
     */
    private static final String SERVER = System.getProperty("jalnevan.server");
    /**
     * Links each activity built by open() to its controller, so that close() can drive the rest of
     * that activity's lifecycle. Nothing else fills the map, so calling close() on an activity
     * built any other way finds no controller and throws.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // Emptied first, so controllers left over from an earlier test in this JVM cannot be
        // reached.
        CONTROLLERS.clear();
        // Started before any screen is built, because screens send their requests while they are
        // being created.
        LocalServer.start();
        App.getPreferencesByName("guide1.3.3").edit().putBoolean("guide_is_first", true).apply();
    }

    // ---- the jobs ----

    @Test
    public void discoverTabOpensInviteNewsHelpCommunityAndActivities() throws Exception {
        // loggedIn() writes the token and profile straight into preferences, so the invite page
        // can show this user without going through the login screen.
        JSONObject user = loggedIn(newUser("13800000001", "INV001"));
        Activity main = main();
        main.findViewById(R.id.rb_activity_main3_event).performClick();
        RecyclerView top = (RecyclerView) shown(main, R.id.recyclerview_fm_find_top);
        // The top list reacts to touches rather than clicks, so tap() sends a real down and up
        // pair. Row 0 is the invite page; its fetched HTML must contain the user's code.
        tap(top, 0);
        // The chain is: the started intent, the web screen built from it, the address it loaded,
        // and the HTML served at that address.
        assertTrue(fetch(loaded(open(next()))).contains("我的邀请码：" + user.getString("inviteCode")));
        tap(top, 1);
        // For the news row only the target class is checked. Its list is exercised by the
        // announcements test.
        assertEquals(ArticleActivity.class.getName(), next().getComponent().getClassName());
        tap(top, 2);
        assertTrue(fetch(loaded(open(next()))).contains("如何充值"));
        // The bottom list opens community at row 0 and activities at row 1. eventList() relies on
        // row 1.
        RecyclerView bottom = (RecyclerView) shown(main, R.id.recyclerview_fm_find_bottom);
        tap(bottom, 0);
        assertEquals(CommunityActivity.class.getName(), next().getComponent().getClassName());
        tap(bottom, 1);
        assertEquals(EventActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void webPageGetsTheCommonParametersAndItsLoginInvestAndBackWork() throws Exception {
        JSONObject user = newUser("13800000002", "INV002");
        // Project 901 is seeded so that the activity page's project901 link leads to an existing
        // product.
        table("projects").add(JSONObject.parseObject("{\"id\":901,\"name\":\"车贷宝901期\",\"type\":2,\"remain\":50000}"));
        Activity main = main();
        // the home tiles 关于 and 安全保障
        shown(main, R.id.ll_fm_home_gylr).performClick();
        assertTrue(fetch(loaded(open(next()))).contains("<h3>关于我们</h3>"));
        shown(main, R.id.rl_fm_home_insurance).performClick();
        assertTrue(fetch(loaded(open(next()))).contains("<h3>安全保障</h3>"));
        // eventList() leaves the activities screen open and returns its list, which already holds
        // all four seeded rows.
        RecyclerView events = eventList(main);
        // the ended campaign has a relative address: it gets BASE_H5_URL and the common parameters
        row(events, 3).performClick();
        Intent intent = next();
        // The intent still carries the relative path. The web screen adds the base address and the
        // parameters only when it loads the page.
        assertEquals("webOperation/report201703/index.html", intent.getStringExtra("url"));
        Activity web = open(intent);
        String url = loaded(web);
        // "accessToken=&" proves the token is empty and another parameter follows it, because
        // nobody is logged in yet.
        assertTrue(url, url.startsWith(SERVER + "webOperation/report201703/index.html?") && url.contains("channel=official") && url.contains("accessToken=&"));
        // its login link opens the login screen; the login reloads the page, now with the token
        follow(web, link(url, "login"));
        logIn(open(next()), user);
        // Reading the address again shows the reload the login caused. The web screen stays the
        // same instance.
        url = loaded(web);
        assertTrue(url, url.startsWith(SERVER + "webOperation") && url.contains("accessToken=" + App.get("userinfo_accesstoken", "")));
        // The user has no seeded investments, so the page reports 0.0.
        assertTrue(fetch(url).contains(user.getString("mobile") + " 已投资 0.0 元"));
        // an activity's page: a project opens its detail, 全部项目 the 理财 tab at its second page
        row(events, 0).performClick();
        web = open(next());
        url = loaded(web);
        // The bridge link is taken over by the client instead of loading. It starts the product
        // screen with the id passed as the string "901".
        follow(web, link(url, "project901"));
        intent = next();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("901", intent.getStringExtra("id"));
        follow(web, link(url, "invest"));
        assertEquals(MainActivityCopy.class.getName(), next().getComponent().getClassName());
        // started again, the one main screen comes to the front
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_activity_main3_financial)).isChecked());
        // Index 1 is the second page of the 理财 pager.
        assertEquals(1, ((ViewPager) shown(main, R.id.viewpager_fm_financial_show)).getCurrentItem());
        // any other link loads in place; back walks back through the pages shown, then closes the screen
        follow(web, SERVER + "views/static/my/myHelpIndex.html");
        assertTrue(loaded(web).startsWith(SERVER + "views/static/my/myHelpIndex.html?"));
        // The history holds the campaign page and the help page. One back press calls goBack once
        // and leaves no earlier entry, so the second press finishes the screen.
        back(web);
        assertEquals(1, shadowOf(webView(web)).getGoBackInvocations());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void announcementsAndNewsPageByTheTimestampAndOpenTheirText() throws Exception {
        Activity main = main();
        main.findViewById(R.id.rb_activity_main3_event).performClick();
        tap((RecyclerView) shown(main, R.id.recyclerview_fm_find_top), 1);
        Activity articles = open(next());
        RecyclerView list = (RecyclerView) shown(articles, R.id.rv_fragment_base);
        // await() polls until the condition holds; the first page has 10 rows. Example: if the
        // server returned 8, the wait would fail.
        assertTrue(LocalServer.await(() -> data(list).size() == 10));
        assertEquals(newest(1).get(0).getString("title"), rowText(list, 0, R.id.tv_item_announcement_title));
        // scrolled to its end, the list asks for the rows older than the last one it holds
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(LocalServer.await(() -> data(list).size() == 12));
        // Row 11 must be the 12th newest, so the second page continues the order of the first.
        assertEquals(newest(1).get(11).getString("title"), title(data(list).get(11)));
        list.getLayoutManager().scrollToPosition(0);
        // Gives the layout 100 ms to bring row 0 back before it is clicked.
        idleFor(100);
        row(list, 0).performClick();
        Activity detail = open(next());
        JSONObject first = newest(1).get(0);
        assertEquals(first.getString("title"), text(detail, R.id.tv_ac_articledetail_title));
        // The detail screen shows addTime exactly as stored in the table.
        assertEquals(first.getString("addTime"), text(detail, R.id.tv_ac_articledetail_time));
        assertTrue(fetch(loaded(detail)).contains(first.getString("content")));
        // 新闻
        ViewPager pager = articles.findViewById(R.id.viewpager_ac_article_show);
        // false switches pages without animation, so one idle() is enough to create the news
        // fragment.
        pager.setCurrentItem(1, false);
        idle();
        // The second fragment of the article screen holds the news list. Its view is searched so
        // that only a shown list is used.
        RecyclerView news = (RecyclerView) AppHost.findShown(((FragmentActivity) articles).getSupportFragmentManager()
                .getFragments().get(1).getView(), R.id.rv_fragment_base);
        // Every news article fits on the first page, because the list ends at the seed's full
        // count of type 2.
        assertTrue(LocalServer.await(() -> data(news).size() == newest(2).size()));
        assertEquals(newest(2).get(0).getString("title"), rowText(news, 0, R.id.tv_item_announcement_title));
        // the home ticker turns through the newest articles; a tap on the one shown opens its detail
        main.findViewById(R.id.rb_activity_main3_home).performClick();
        ViewGroup ticker = (ViewGroup) main.findViewById(R.id.banner_fm_home_taobao);
        assertTrue(LocalServer.await(() -> ticker.getChildCount() > 0));
        // The ticker turns with two children. The one that is visible and not shifted vertically
        // is the one on screen; otherwise the second child is.
        View item = ticker.getChildAt(0).getVisibility() == View.VISIBLE && ticker.getChildAt(0).getTranslationY() == 0 ? ticker.getChildAt(0) : ticker.getChildAt(1);
        String title = ((TextView) item.findViewById(R.id.tv_item_home_taobao)).getText().toString();
        item.performClick();
        Intent intent = next();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("article_title"));
        String id = intent.getStringExtra("article_id");
        // The id in the intent must belong to the seeded article with the tapped title, so title
        // and id come from the same row.
        assertEquals(title, table("articles").stream().filter(a -> a.getString("id").equals(id)).findFirst().get().getString("title"));
    }

    @Test
    public void activitiesShowTheirStateAndOpenTheirPageOrTopic() throws Exception {
        RecyclerView list = eventList(main());
        // The expected states follow the order of the seeded events: two running, one not started,
        // one ended.
        String[] states = {"进行中", "进行中", "未开始", "结束"};
        for (int i = 0; i < 4; i++) {
            JSONObject event = table("events").get(i);
            assertEquals(event.getString("title"), rowText(list, i, R.id.tv_item_event_title));
            assertEquals(event.getString("beginDate") + " ~ " + event.getString("endDate"), rowText(list, i, R.id.tv_item_event_time));
            assertEquals(states[i], rowText(list, i, R.id.tv_item_event_state));
            // Running events are red, all others gray. Example: for i = 2 (未开始) the colour must be
            // Color.GRAY.
            assertEquals(i < 2 ? Color.RED : Color.GRAY, ((TextView) row(list, i).findViewById(R.id.tv_item_event_state)).getCurrentTextColor());
        }
        row(list, 0).performClick();
        Activity web = open(next());
        assertTrue(fetch(loaded(web)).contains(table("events").get(0).getString("content")));
        row(list, 1).performClick();
        // Row 1 opens a forum topic instead of a web page. Its id arrives as the string extra
        // bbs_tid.
        Intent topic = next();
        assertEquals(TopicDetailActivityCopy.class.getName(), topic.getComponent().getClassName());
        assertEquals("1", topic.getStringExtra("bbs_tid"));
    }

    @Test
    public void campaignPageLogsInAndRestartsItselfWithTheToken() throws Exception {
        JSONObject user = newUser("13800000003", "INV003");
        // An investment of 5000 for this user, which the page reports once it gets the token.
        table("investments").add(JSONObject.parseObject("{\"id\":1,\"uid\":" + user.get("uid") + ",\"amount\":5000}"));
        Activity campaign = open(new Intent(RuntimeEnvironment.getApplication(), TenMidAutumActivity.class));
        String url = loaded(campaign);
        assertTrue(url, url.startsWith(SERVER + "webOperation/report201703/index.html?"));
        follow(campaign, link(url, "login"));
        Intent intent = next();
        // jumpTag "ten" tells the login screen which page started it.
        assertEquals("ten", intent.getStringExtra("jumpTag"));
        Activity login = open(intent);
        logIn(login, user);
        // 取消 on the gesture question closes the login screen, which tells the campaign page
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_bundle_positive).performClick();
        // Destroying the login screen the way the system would is what makes it tell the campaign
        // page. Before that, no new campaign screen is started.
        close(login);
        intent = next();
        assertEquals(TenMidAutumActivity.class.getName(), intent.getComponent().getClassName());
        // The old campaign screen finishes and a new one is started, so its first load already
        // carries the token.
        assertTrue(campaign.isFinishing());
        assertTrue(fetch(loaded(open(intent))).contains(user.getString("mobile") + " 已投资 5000.0 元"));
    }

    @Test
    public void welcomePageAndFloatingImageComeFromTheInitInfoOfTheLastStart() throws Exception {
        Activity first = main();
        // On the first start no init info has been stored yet, so the welcome page stays hidden.
        // The start only saves the image path for later.
        assertEquals(View.GONE, first.findViewById(R.id.rl_ac_main_welcome).getVisibility());
        assertEquals(SERVER + "images/welcome.png", App.getPreferencesByName("jpush_sp_name").getString("welcomepage_imgpath", ""));
        // the next start shows them; 跳过 closes the welcome page
        Activity main = startAgain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_ac_main_welcome).getVisibility());
        main.findViewById(R.id.tv_ac_main_skip).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_ac_main_welcome).getVisibility());
        // a tap on the welcome image opens its link; a tap on the floating image opens its own
        main = startAgain();
        main.findViewById(R.id.im_ac_main_welcome).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_ac_main_welcome).getVisibility());
        // The welcome image's link comes from the stored init info.
        assertEquals(SERVER + "views/static/activity/1.html", next().getStringExtra("url"));
        View floating = shown(main, R.id.im_fm_home_push);
        assertNotNull(floating);
        floating.performClick();
        Intent intent = next();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SERVER + "views/static/my/myInvite.html", intent.getStringExtra("url"));
    }

    @Test
    public void pushMessagesPutTheDotAndTheFloatingImage() throws Exception {
        Activity main = main();
        View dot = main.findViewById(R.id.view_activity_main3_event);
        // The event tab's dot starts out invisible, not gone.
        assertEquals(View.INVISIBLE, dot.getVisibility());
        // The nid activityMenu only switches the dot on. Opening the discover tab switches it off
        // again.
        push("{\"nid\":\"activityMenu\"}");
        assertEquals(View.VISIBLE, dot.getVisibility());
        main.findViewById(R.id.rb_activity_main3_event).performClick();
        assertEquals(View.INVISIBLE, dot.getVisibility());
        main.findViewById(R.id.rb_activity_main3_home).performClick();
        // With isClose 0 and a web address as its link, the message shows the floating image. The
        // image then opens that link.
        push("{\"nid\":\"activity\",\"imgPath\":\"" + SERVER + "images/push.png\",\"linkUrl\":\"" + SERVER + "views/static/activity/3.html\",\"isClose\":0}");
        View floating = main.findViewById(R.id.im_fm_home_push);
        assertEquals(View.VISIBLE, floating.getVisibility());
        floating.performClick();
        assertEquals(SERVER + "views/static/activity/3.html", next().getStringExtra("url"));
    }

    @Test
    public void loginSetsThePushTagToTheInvitationCode() throws Exception {
        JSONObject user = newUser("13800000004", "INV004");
        Activity main = main();
        // Nobody is logged in, so the personal tab starts the login screen.
        main.findViewById(R.id.rb_activity_main3_personal).performClick();
        logIn(open(next()), user);
        // The push tags saved after login are exactly the user's invitation code.
        assertEquals(Collections.singleton("INV004"), App.getPreferencesByName("jpush").getStringSet("tags", null));
        // Once the login finishes, the personal tab is left checked.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_activity_main3_personal)).isChecked());
    }

    @Test
    public void updateAtStartCanWaitOrIsForcedAndDownloadsToTheInstaller() throws Exception {
        JSONObject version = JSONObject.parseObject("{\"isForce\":0,\"message\":\"修复了已知问题\",\"url\":\"download/jalnevan-2.apk\"}");
        // One above the installed versionCode, so the app counts it as newer.
        version.put("versionCode", installed() + 1);
        table("version").add(version);
        main();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_dialog_custom_title)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tv_dialog_custom_message)).getText().toString());
        // 稍后更新 skips this version at the next starts
        dialog.findViewById(R.id.tv_dialog_custom_negative).performClick();
        assertEquals(installed() + 1, App.get("last_version_from_server", 0));
        main();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        // forced: no 稍后更新, no way around 立即更新
        version.put("isForce", 1);
        Activity main = main();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_custom_negative).getVisibility());
        // Back is ignored while the update is forced; the dialog stays up.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_custom_positive).performClick();
        // Storage is requested with code 4. Granting it starts the download service.
        grant(main, 4, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The service's work runs synchronously here, so the file exists right after this call.
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // The downloaded file must match target/resources.ap_ byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("target/resources.ap_").toPath()), Files.readAllBytes(apk.toPath()));
        // When the download finishes, the installer is started with the package-archive type.
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aboutChecksForTheUpdateEvenWhenSkippedAndADeniedStorageOffersTheSettings() throws Exception {
        JSONObject version = JSONObject.parseObject("{\"isForce\":0,\"message\":\"新版本\",\"url\":\"download/jalnevan-3.apk\"}");
        version.put("versionCode", installed() + 2);
        table("version").add(version);
        // This version is stored as already skipped, yet the about screen still offers it.
        App.save("last_version_from_server", installed() + 2);
        loggedIn(newUser("13800000005", "INV005"));
        Activity main = main();
        main.findViewById(R.id.rb_activity_main3_personal).performClick();
        shown(main, R.id.iv_fm_personal_setting).performClick();
        open(next()).findViewById(R.id.rl_ac_accountset_version).performClick();
        Activity about = open(next());
        // The update row becomes clickable only after the version check answers.
        assertTrue(LocalServer.await(() -> about.findViewById(R.id.rl_ac_aboutlrtz_update).isClickable()));
        assertEquals(about.getString(R.string.about_check_updata_now), text(about, R.id.tv_ac_about_update));
        about.findViewById(R.id.rl_ac_aboutlrtz_update).performClick();
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_custom_positive) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_custom_positive).performClick();
        // The download first asks for storage with the same code 4 as the update at start.
        assertEquals(4, shadowOf(about).getLastRequestedPermission().requestCode);
        about.onRequestPermissionsResult(4, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // When storage is denied, no download service starts. A dialog is offered instead, and its
        // confirm opens the app settings.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        confirmLatestDialog();
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, next().getAction());
    }

    @Test
    public void shareBridgesOpenTheShareSheetWithTitleTextAndLink() throws Exception {
        JSONObject user = loggedIn(newUser("13800000006", "INV006"));
        Activity main = main();
        shown(main, R.id.ll_fm_home_yqhy).performClick();
        Activity web = open(next());
        follow(web, link(loaded(web), "share"));
        // The share opens a chooser, and the ACTION_SEND it wraps is in EXTRA_INTENT.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("邀请好友注册", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the invite sentence with the code, followed directly by the invite link with
        // the same code as a parameter.
        assertEquals("注册时填写邀请码" + user.getString("inviteCode") + "，领取新人红包https://wap.p2p-app.example/views/static/my/myInvite.html?inviteCode="
                + user.getString("inviteCode"), send.getStringExtra(Intent.EXTRA_TEXT));
        // the campaign page's share goes through FanShareUtils.detiShare
        Activity campaign = open(new Intent(RuntimeEnvironment.getApplication(), TenMidAutumActivity.class));
        follow(campaign, link(loaded(campaign), "share"));
        send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("中秋理财节", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("投资即享加息，快来参加https://wap.p2p-app.example/webOperation/report201703/index.html", send.getStringExtra(Intent.EXTRA_TEXT));
        // a share with no title, link or image shares its text alone
        follow(campaign, SERVER + "share?bridgeType=share&content=" + URLEncoder.encode("快来参加", "UTF-8") + "&url=");
        send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // No title was given, so no subject is set.
        assertNull(send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("快来参加", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scanAsksForTheCameraAndHandlesSiteLinksOtherLinksAndText() throws Exception {
        Activity main = main();
        shown(main, R.id.ibtn_fm_home_scan).performClick();
        // The camera is asked for with code 5 before the scanner starts.
        grant(main, 5, Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A link on the app's own site opens in the app's web screen.
        scanned(main, scan, "https://wap.appsite.example/views/static/my/myInvite.html");
        Intent intent = next();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://wap.appsite.example/views/static/my/myInvite.html", intent.getStringExtra("url"));
        scanned(main, scan, "https://other.example/page");
        // Any other link starts nothing at first. The user is asked, and confirming opens it with
        // ACTION_VIEW.
        assertNull(next());
        confirmLatestDialog();
        intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://other.example/page", intent.getDataString());
        // Text that is not a link is only shown as a toast, with the prefix 扫描结果.
        scanned(main, scan, "JALNEVAN-2026");
        assertEquals("扫描结果: JALNEVAN-2026", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestsCarryTheAnalyticsChannel() throws Exception {
        List<String> channels = new ArrayList<>();
        // The original handler is kept so that the wrapper can record each request's channel and
        // still answer as before.
        ApiServer.Api initInfo = routes().get("getInitInfo");
        routes().put("getInitInfo", r -> {
            channels.add(params(r).get("channel"));
            return initInfo.handle(r);
        });
        main();
        // the manifest's UMENG_CHANNEL
        assertEquals(Collections.singletonList("official"), channels);
    }

    @Test
    public void testScreensOpenAndHttpActivitySendsItsRequest() throws Exception {
        // The test screen's first child is a layout whose first child is the send button, labelled
        // 发送请求.
        assertEquals("发送请求", ((TextView) ((ViewGroup) ((ViewGroup) open(new Intent(RuntimeEnvironment.getApplication(), UrlTestActivity.class))
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText().toString());
        // HttpActivity is started by class name alone.
        Activity http = open(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.cn.jalnevan.ui.fragment.home.HttpActivity"));
        ((ViewGroup) ((ViewGroup) http.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // Without a login, the request's answer is logged under the tag HttpActivity, and its
        // first message is 请先登录.
        assertTrue(LocalServer.await(() -> ShadowLog.getLogsForTag("HttpActivity").size() > 0));
        assertEquals("请先登录", ShadowLog.getLogsForTag("HttpActivity").get(0).msg);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void pushAndWelcomeRules() throws Exception {
        Activity main = main();
        // other broadcasts, an empty or malformed message change nothing
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.EXTRA", "{\"nid\":\"activityMenu\"}"));
        push("");
        push("{nid");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_jpush_from_fenvatro"));
        // None of the four broadcasts shows the dot.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.view_activity_main3_event).getVisibility());
        // a floating image whose link is no web address opens nothing; isClose 1 hides it
        push("{\"nid\":\"activity\",\"imgPath\":\"" + SERVER + "images/push.png\",\"linkUrl\":\"activity-3\",\"isClose\":0}");
        main.findViewById(R.id.im_fm_home_push).performClick();
        assertNull(next());
        push("{\"nid\":\"activity\",\"imgPath\":\"" + SERVER + "images/push.png\",\"linkUrl\":\"\",\"isClose\":1}");
        assertEquals(View.GONE, main.findViewById(R.id.im_fm_home_push).getVisibility());
        // without a link the welcome image only closes; it closes by itself after 4 s
        table("initInfo").get(0).put("url", "");
        main();
        main = startAgain();
        main.findViewById(R.id.im_ac_main_welcome).performClick();
        assertNull(next());
        main = startAgain();
        // After 4 s the welcome page hides by itself.
        idleFor(4000);
        assertEquals(View.GONE, main.findViewById(R.id.rl_ac_main_welcome).getVisibility());
    }

    @Test
    public void updateRules() throws Exception {
        // nothing newer than the installed version, or no address to download from: no question
        table("version").add(JSONObject.parseObject("{\"versionCode\":" + installed() + ",\"isForce\":1,\"url\":\"download/a.apk\"}"));
        main();
        assertNull(ShadowDialog.getLatestDialog());
        // A newer version with an empty url is not offered either.
        table("version").add(JSONObject.parseObject("{\"versionCode\":" + (installed() + 1) + ",\"isForce\":1,\"url\":\"\"}"));
        main();
        // getLatestDialog() stays null, which means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void webAndScanRules() throws Exception {
        // investDetail without an id, and a cancelled scan, do nothing; the camera denied offers the settings
        Activity web = open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "views/static/my/myHelpIndex.html"));
        // The bridge for investDetail without an id starts no screen.
        follow(web, SERVER + "x?bridgeType=urlJump&urlTo=investDetail");
        assertNull(next());
        // the page reads no local files, its alerts are answered, and each login reloads it with the parameters once
        assertFalse(webView(web).getSettings().getAllowFileAccess() || webView(web).getSettings().getAllowUniversalAccessFromFileURLs());
        boolean[] answered = {false};
        // The shadow's chrome client is called directly. The JsResult's listener records whether
        // the page's alert was confirmed.
        shadowOf(webView(web)).getWebChromeClient().onJsAlert(webView(web), SERVER, "alert", new android.webkit.JsResult(r -> answered[0] = true));
        assertTrue(answered[0]);
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new LoginEvent());
        // Two login events must not add the parameters twice. If indexOf and lastIndexOf of
        // OS=Android are equal, it appears only once.
        assertEquals(loaded(web).indexOf("OS=Android"), loaded(web).lastIndexOf("OS=Android"));
        Activity main = main();
        shown(main, R.id.ibtn_fm_home_scan).performClick();
        assertEquals(5, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(5, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // When the camera is denied, the dialog's confirm opens the app settings.
        confirmLatestDialog();
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, next().getAction());
        shown(main, R.id.ibtn_fm_home_scan).performClick();
        grant(main, 5, Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // Empties the queue of started screens, so the checks after the cancelled result see only
        // what the cancel started.
        next();
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertNull(next());
        // a host that only begins with the site's name is another site: the user is asked first
        scanned(main, scan, "https://wap.appsite.example.other.example/page");
        assertNull(next());
    }

    @Test
    public void tabsFollowTheEventsThatSwitchThemAndARecreatedMainHoldsEachOnce() throws Exception {
        Activity main = main();
        // sent to 理财 by an event, 我的 before login opens the login and leaves 理财 checked
        EventBus.getDefault().post(new FirstEvent());
        main.findViewById(R.id.rb_activity_main3_personal).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_activity_main3_financial)).isChecked());
        // recreate() destroys and rebuilds the main screen, the way a configuration change does.
        FragmentActivity again = Robolectric.buildActivity(MainActivityCopy.class).setup().recreate().get();
        idle();
        int tabs = 0;
        for (android.support.v4.app.Fragment tab : again.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the tab container are counted. Four means each tab exists
            // once, with no duplicates left after the restore.
            tabs += tab.getId() == R.id.fl_activity_main3 ? 1 : 0;
        }
        assertEquals(4, tabs);
    }

    @Test
    public void articleRemovedMeanwhileShowsThatItIsGone() throws Exception {
        Activity articles = open(new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class));
        RecyclerView list = (RecyclerView) shown(articles, R.id.rv_fragment_base);
        assertTrue(LocalServer.await(() -> data(list).size() == 10));
        String gone = title(data(list).get(0));
        // The article is removed after the list has shown it, so the click asks for an id that no
        // longer exists.
        table("articles").removeIf(a -> a.getString("title").equals(gone));
        row(list, 0).performClick();
        assertTrue(fetch(loaded(open(next()))).contains("文章不存在"));
    }

    // ---- helpers ----

    /** The versionCode of the installed app. */
    private static int installed() throws Exception {
        // Read from the package manager, so the tests follow the manifest's version instead of a
        // fixed number.
        return RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("com.cn.jalnevan", 0).versionCode;
    }

    private static void idle() {
        // Runs every task on the main looper that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Moves the clock forward and runs the delayed tasks that fall due, such as the splash
        // screen's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The app's start, to the main screen. */
    private static Activity main() {
        // The trailing next() discards whatever the start asked for, so the test's next call sees
        // only screens started after this one.
        Activity main = AppHost.launch(new Intent(Intent.ACTION_MAIN), MainActivityCopy.class);
        next();
        return main;
    }

    /** Another start, stopped as soon as the main screen is there (before its welcome page closes by itself). */
    private static Activity startAgain() throws Exception {
        // setup() runs the splash screen's full start. The 1000 ms that follow let its delayed
        // move to the next screen happen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        return open(shadowOf(splash).getNextStartedActivity());
    }

    /** The screen the app started, as the system would create it. */
    private static Activity open(Intent intent) throws Exception {
        assertNotNull("no screen was started", intent);
        // The class comes from the intent's component. setup() runs create, start and resume and
        // makes the screen visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** The system's part when a screen finished: it is destroyed. */
    private static void close(Activity activity) {
        // Precondition: the screen must already have called finish().
        assertTrue(activity.isFinishing());
        // Runs the rest of the lifecycle. Work the screen does in onDestroy, such as telling other
        // screens, only happens here.
        CONTROLLERS.get(activity).pause().stop().destroy();
        idle();
    }

    /** The screen the app asked for last (older requests are dropped). */
    private static Intent next() {
        // Idling first lets posted work that starts screens run before the queue is read.
        idle();
        // Takes one intent from the shadow's queue, or null when nothing was started.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Drains the rest of the queue. If the app started two screens, one is returned and the
        // other is discarded.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
        return last;
    }

    private static View shown(Activity activity, int id) {
        idle();
        // AppHost.findShown searches from the window's root view, not only the content view.
        return AppHost.findShown(activity.getWindow().getDecorView(), id);
    }

    /** A finger's tap on the row at this position of a list that watches touches. */
    private static void tap(RecyclerView list, int position) {
        // a moment after the last tap, or the two make a double tap
        idleFor(1000);
        View row = row(list, position);
        // x is the row's horizontal centre.
        float x = row.getLeft() + row.getWidth() / 2f;
        // The top is clamped at zero and the offset capped by the list's height, so the point lies
        // inside the visible part. Example: top -20, height 200, list 150 gives y = 0 + 150/4 =
        // 37.5.
        float y = Math.max(row.getTop(), 0) + Math.min(row.getHeight(), list.getHeight()) / 4f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart make a tap, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The activities list, reached from the discover tab. */
    private static RecyclerView eventList(Activity main) throws Exception {
        // Switches to the discover tab; row 1 of its bottom list opens the activities screen.
        main.findViewById(R.id.rb_activity_main3_event).performClick();
        tap((RecyclerView) shown(main, R.id.recyclerview_fm_find_bottom), 1);
        Activity events = open(next());
        RecyclerView list = (RecyclerView) shown(events, R.id.rv_fragment_base);
        // The four seeded events fill the list, and the four-row loop in the state test relies on
        // that.
        assertTrue(LocalServer.await(() -> data(list).size() == 4));
        return list;
    }

    private static List<?> data(RecyclerView list) {
        // The adapter's data list holds the entities, while the rows show only their text.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static String title(Object article) {
        // The rows of the article lists are ArticleEntity objects.
        return ((ArticleEntity) article).getTitle();
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        idle();
        // findViewByPosition returns null for a row that is not laid out. Such a row is scrolled
        // to first, and the layout gets 100 ms.
        if (list.getLayoutManager().findViewByPosition(position) == null) {
            list.scrollToPosition(position);
            idleFor(100);
        }
        // Can still be null if the row did not come into view.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The seed's articles of a type, newest first. */
    private static List<JSONObject> newest(int type) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : table("articles")) {
            if (a.getIntValue("type") == type) {
                rows.add(a);
            }
        }
        // Descending string comparison of addTime. This gives newest first only while every
        // addTime has the same fixed-width format.
        rows.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
        return rows;
    }

    /** The platform web view inside the screen's X5 web view, which shows the page. */
    private static WebView webView(Activity activity) {
        return findWebView(activity.getWindow().getDecorView());
    }

    private static WebView findWebView(View view) {
        // A depth-first search that returns the first WebView found. It returns null when the
        // screen has none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The address the screen's web view was told to load last. */
    private static String loaded(Activity activity) {
        // The shadow records the last address passed to loadUrl. Redirects and later page changes
        // are not recorded.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /** Follows a link of the page as the browser does: the web view's client decides first. */
    private static void follow(Activity activity, String url) {
        WebView webView = webView(activity);
        String shown = loaded(activity);
        // When the client takes over a link, the method returns true and nothing loads. Otherwise
        // the link loads in the web view, as a browser would.
        if (!shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url)) {
            webView.loadUrl(url);
        }
        idle();
        // History only changes when the loaded address changed, because the shadow does not record
        // history entries by itself.
        if (!shown.equals(loaded(activity))) {
            // the browser showed a new page: it goes into the web view's history, after the first one
            if (!webView.canGoBack()) {
                // On the first navigation the starting page goes in first. Example: going from A
                // to B leaves [A, B], so canGoBack() is true.
                shadowOf(webView).pushEntryToHistory(shown);
            }
            shadowOf(webView).pushEntryToHistory(loaded(activity));
        }
    }

    /** The back key, pressed and let go. */
    private static void back(Activity activity) {
        // Both a down and an up are sent, because back is handled when the key is released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The address of the link with this id on the page at this address, resolved as the browser does. */
    private static String link(String pageUrl, String id) throws Exception {
        // The pattern needs the id attribute immediately followed by href, in double quotes and
        // separated by a single space.
        Matcher m = Pattern.compile("id=\"" + id + "\" href=\"([^\"]*)\"").matcher(fetch(pageUrl));
        assertTrue("no link " + id + " on " + pageUrl, m.find());
        // A relative href is resolved against the page's address, the same way a browser would.
        return new URL(new URL(pageUrl), m.group(1)).toString();
    }

    /** The page as the browser gets it. */
    private static String fetch(String url) throws Exception {
        // A plain GET. For an error status, getInputStream() throws, so the test fails there.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read() returns -1 at the end of the stream, and the loop stops there.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever the response headers say.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A custom message as the push service hands it to the app. */
    private static void push(String extra) {
        // The action and extra key that the app's receiver reads. idle() lets it handle the
        // message.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.EXTRA", extra));
        idle();
    }

    /** The user grants the permission the screen asked for with this code. */
    private static void grant(Activity activity, int requestCode, String permission) {
        idle();
        // Fails if the screen asked with another code, or did not ask yet.
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Granting the permission in the shadow application as well lets later permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The result carries a single permission marked as granted.
        activity.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
    }

    /** The scanner's answer to the main screen. */
    private static void scanned(Activity main, ShadowActivity.IntentForResult scan, String contents) {
        // Delivered as the result of the scanner's intent, with the contents under the scanner
        // library's result key.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
        idle();
    }

    /** The positive button of the dialog shown last (DialogBundle's or the system's). */
    private static void confirmLatestDialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog of this app has this positive view. Otherwise the dialog is cast to a platform
        // AlertDialog, and any other dialog type throws here.
        View positive = dialog.findViewById(R.id.tv_dialog_bundle_positive);
        if (positive != null) {
            positive.performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    // the server's state and routes (its members are package-private)

    private static Object server(String method, Class<?> type, Object arg) throws Exception {
        // Looks up a static method with one parameter of this type and calls it with no receiver.
        Method m = ApiServer.class.getDeclaredMethod(method, type);
        m.setAccessible(true);
        return m.invoke(null, arg);
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> table(String name) throws Exception {
        // The table is looked up by name, for example users, articles or version.
        return (List<JSONObject>) server("table", String.class, name);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ApiServer.Api> routes() throws Exception {
        // Static map from route name to handler. Replacing an entry changes how the server answers
        // that route.
        Field field = ApiServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        return (Map<String, ApiServer.Api>) field.get(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> params(ApiServer.Req r) throws Exception {
        // The request's parameters, keyed by name.
        Field field = ApiServer.Req.class.getDeclaredField("p");
        field.setAccessible(true);
        return (Map<String, String>) field.get(r);
    }

    /** A registered user, as AccountApi's register leaves one. */
    private static JSONObject newUser(String mobile, String inviteCode) throws Exception {
        // The server's own id sequence is used, so the new uid does not collide with seeded ones.
        Method nextId = ApiServer.class.getDeclaredMethod("nextId");
        nextId.setAccessible(true);
        JSONObject user = new JSONObject();
        user.put("uid", nextId.invoke(null));
        user.put("mobile", mobile);
        user.put("password", "abc12345");
        user.put("realName", "");
        user.put("identifyCard", "");
        user.put("email", "");
        user.put("payPassword", "");
        user.put("agreement", 0);
        user.put("usable", 0.0);
        user.put("frozen", 0.0);
        user.put("inviteCode", inviteCode);
        // bbsUid is set to the same value as uid.
        user.put("bbsUid", user.get("uid"));
        user.put("quickInverst", 0);
        user.put("isNew", 1);
        table("users").add(user);
        return user;
    }

    /** The state LoginActivity leaves after this user's login. */
    private static JSONObject loggedIn(JSONObject user) throws Exception {
        // The server issues the token, so later requests carrying it are recognised for this user.
        String token = (String) server("issueToken", JSONObject.class, user);
        App.getPreferences().edit().putString("userinfo_accesstoken", token).putString("userinfo_uid", user.getString("uid"))
                .putString("userinfo_bbsUid", user.getString("uid")).putString("userinfo_invitationCode", user.getString("inviteCode"))
                .putString("userinfo_mobile", user.getString("mobile")).apply();
        // Sets the logged-in flag that logIn() also waits for.
        App.save("isload", true);
        return user;
    }

    /** Logs in on the login screen with the user's mobile and password. */
    private static void logIn(Activity login, JSONObject user) throws Exception {
        // Precondition: the screen must be the login screen.
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_ac_login_username)).setText(user.getString("mobile"));
        ((EditText) login.findViewById(R.id.et_ac_login_password)).setText(user.getString("password"));
        login.findViewById(R.id.btn_ac_login_login).performClick();
        // The login counts as finished only when isload is true and the account's usable balance
        // has been stored.
        assertTrue(LocalServer.await(() -> App.get("isload", false) && !App.get("accountobj_usable", "").isEmpty()));
        idle();
    }
}
