/*
 * Robolectric tests that drive the app's community screens as a user would, against an HTTP server
 * that runs in the same process. setUp calls LocalServer.start before each test. Helpers then read
 * and edit the server's tables and routes through reflection, and optionally store a login in the
 * app's preferences. Screens are opened by real clicks and touch events; next() builds whichever
 * activity was started, from its recorded intent. Checks then compare what the screens show with
 * the rows the server holds, so login() must come before community() wherever a test needs a
 * logged-in user.
 */
package com.cn.jalnevan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.jalnevan.AppHost;
import com.cn.jalnevan.LocalServer;
import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseRecyclerFragment;
import com.cn.jalnevan.ui.activity.community.CommunityActivity;
import com.cn.jalnevan.ui.activity.community.LrMultiImageSelectorActivity;
import com.cn.jalnevan.ui.activity.community.PersonalCollectActivityCopy;
import com.cn.jalnevan.ui.activity.community.PersonalCommunityActivity;
import com.cn.jalnevan.ui.activity.community.PersonalNotificationActivity;
import com.cn.jalnevan.ui.activity.community.PersonalTopicActivity;
import com.cn.jalnevan.ui.activity.community.PublishTopicActivityCopy;
import com.cn.jalnevan.ui.activity.community.SearchActivity;
import com.cn.jalnevan.ui.activity.community.SectionActivity;
import com.cn.jalnevan.ui.activity.community.TopicDetailActivityCopy;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.ui.activity.setting.LoginActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The community jobs, from the Find tab against the replacement server. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner.class)
public class BbsJobsTest {

    /**
     * Set only by login(); tests that never log in leave it null and must not read it.
     */
    private JSONObject user;

    /**
     * Runs before each test, so each test starts with the server running and the guide flag
     * written.
     */
    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // Written before any activity is built, so every screen a test launches already sees this
        // flag in the guide1.3.3 preference file.
        App.getPreferencesByName("guide1.3.3").edit().putBoolean("guide_is_first", true).apply();
    }

    // ---- helpers ----

    /** A package-private member of the server's state (table, issueToken, nextId). */
    @SuppressWarnings("unchecked")
    private static <T> T server(String name, Object arg) throws Exception {
        // The first declared method with a matching name wins, so an overloaded name would pick
        // whichever overload reflection lists first. The lookup ignores parameter types.
        for (Method method : ApiServer.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                // A method with no parameters is called without arguments and arg is ignored. That
                // is why nextId is passed null. Any other method gets arg as its single argument,
                // and the cast to T is unchecked.
                return (T) (method.getParameterCount() == 0 ? method.invoke(null) : method.invoke(null, arg));
            }
        }
        // Raised only when no declared method has the name, so a misspelt member fails the test at
        // once instead of returning null.
        throw new NoSuchMethodException(name);
    }

    private static List<JSONObject> table(String name) throws Exception {
        // Returns the server's live list rather than a snapshot, so add and remove here change
        // what the handlers see next.
        return server("table", name);
    }

    /**
     * Returns the first row whose field matches, or null if none does. Both sides go through
     * String.valueOf, so the number 1 matches the text "1". A missing field becomes "null" and
     * would match the value "null".
     */
    private static JSONObject row(String table, String field, Object value) throws Exception {
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Counts the requests to one endpoint from now on. */
    @SuppressWarnings("unchecked")
    private static AtomicInteger calls(String key) throws Exception {
        // ROUTES is a static map from endpoint keys such as "bbs/reply" to handlers. Replacing an
        // entry changes routing for every later request in the test.
        Field field = ApiServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        Map<String, ApiServer.Api> routes = (Map<String, ApiServer.Api>) field.get(null);
        // The key must already be in the map. The wrapper forwards to the handler found here, and
        // a missing key would fail only when the endpoint is first hit.
        ApiServer.Api api = routes.get(key);
        AtomicInteger count = new AtomicInteger();
        // The count rises before the real handler runs, so a request is counted even when that
        // handler answers with an error. This is what lets a test assert exactly one call on a
        // refused post.
        routes.put(key, r -> {
            count.incrementAndGet();
            return api.handle(r);
        });
        // Only requests made after this call are counted. Tests install the counter just before
        // the action they measure, for example after the detail screen has already loaded.
        return count;
    }

    /** A user with a token, as the login stores it (bbsUid = uid). */
    private JSONObject newUser(String mobile) throws Exception {
        // The row is built by hand with the fields the server's users table carries. The id comes
        // from the server's own counter, so it cannot clash with seeded rows.
        JSONObject user = new JSONObject();
        user.put("uid", (Integer) server("nextId", null));
        user.put("mobile", mobile);
        user.put("realName", "");
        user.put("usable", 0.0);
        // Added to the users table before the token is issued, so issueToken is handed a user the
        // server already lists.
        table("users").add(user);
        // The token becomes part of the returned row, so as() and login() can both read it from
        // the same object.
        user.put("token", (String) server("issueToken", user));
        return user;
    }

    /**
     * Logs in without the login screen. The same uid fills both userinfo_uid and userinfo_bbsUid,
     * and isload marks the session as loaded. Later rows are compared against
     * user.getString("uid").
     */
    private void login() throws Exception {
        // The mobile number's last four digits, 1234, are what the server's notification texts
        // show, for example "用户1234 回复了你的帖子".
        user = newUser("13800001234");
        App.getPreferences().edit().putString("userinfo_accesstoken", user.getString("token"))
                .putString("userinfo_uid", user.getString("uid"))
                .putString("userinfo_bbsUid", user.getString("uid"))
                .putBoolean("isload", true).apply();
    }

    /** The server's answer to a plain GET, as a browser or another client fetches it. */
    private static byte[] fetch(String url) throws Exception {
        // getInputStream throws for an HTTP error status, so fetching a missing page fails the
        // test instead of returning an error body.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which stops the loop. It returns 0 only for an
            // empty buffer, and the buffer here is always 8192 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Another user's action through the server's handler. */
    private static void as(JSONObject other, String endpoint, String query) throws Exception {
        // The query is appended as it is, so callers must URL-encode their values, as the reply
        // texts passed in are. The token goes first, so the user in other acts even when the app's
        // own login belongs to someone else.
        fetch(System.getProperty("jalnevan.server") + "AppApi/bbs/v1.1.0/" + endpoint + "?accessToken=" + other.getString("token") + "&" + query);
    }

    private static boolean await(Callable<Boolean> condition) throws Exception {
        // Every asynchronous check in the tests goes through here. Callers assert the returned
        // flag, so a condition that never holds fails the test.
        return LocalServer.await(condition);
    }

    private static void idle(long millis) {
        // Advances the paused main looper by the given time and runs the tasks that fall due
        // within it. Posted callbacks and layout passes happen only through this or through await.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A click, and the frame after it (ButterKnife's buttons take no second click before it). */
    private static void click(View view) {
        // performClick bypasses touch handling and calls the click listener directly, unlike
        // tap(), which goes through the window.
        view.performClick();
        idle(100);
    }

    /** The user waits: the screens drop a tap that follows another within a second (publish: three), by the clock. */
    private static void pause(long millis) throws InterruptedException {
        // Thread.sleep spends real time on the test thread and does not run the looper. Tests call
        // it between two taps that the screen would otherwise treat as too close together.
        Thread.sleep(millis);
    }

    /** The screen the activity started, as the system would start it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // peek leaves the intent in the queue until the await succeeds. The get on the next line
        // then removes it, so a later next() on the same activity sees the following start.
        assertTrue(await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the component's class name fails the test with both names shown if the tap
        // opened a different screen from the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and makes the activity visible. The new screen is built
        // from the very intent the caller recorded, extras included.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A finger's tap at the middle of the view, given to its window. */
    private static void tap(View view) {
        // Finds the view's centre in screen coordinates. For a view at (0, 200) that is 1080 wide
        // and 100 high, the tap lands at x 540, y 250.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events are sent to the root view, so the window routes them by position the way a
        // finger's touch would be routed. Parent views therefore get their touch handling, which
        // performClick would skip.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which makes this a short tap
        // without movement.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** The row of a data item of the list, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        // Adapter positions count header views first. With one header, data item 0 is adapter
        // position 1.
        int at = position + ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(at);
        idle(100);
        // The holder exists only once the scroll has been laid out, which is why the idle above
        // comes first. A position still off screen would make this throw a NullPointerException.
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** Scrolls to the list's end, where the adapter asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        // getItemCount includes headers and the load-more footer, so this scrolls to the very last
        // row. Reaching it is what makes the adapter ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(100);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<?> data(RecyclerView list) {
        // getData lists only the data items, without headers or footers, so sizes here count
        // topics or replies.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** The community screen as the Find tab's 社区 row opens it, with its first page of topics. */
    private static CommunityActivity community() throws Exception {
        // AppHost.launch receives the main intent together with the screen class that is launched
        // from it.
        Activity main = AppHost.launch(new Intent(Intent.ACTION_MAIN), MainActivityCopy.class);
        click(main.findViewById(R.id.rb_activity_main3_event));
        // The first row of the Find tab's bottom list is the community entry this helper relies
        // on.
        tap(item(main.findViewById(R.id.recyclerview_fm_find_bottom), 0));
        CommunityActivity community = next(main, CommunityActivity.class);
        RecyclerView topics = community.findViewById(R.id.recyclerview_ac_community_topic);
        // The first page holds ten topics. Waiting for them lets callers index rows without racing
        // the load.
        assertTrue(await(() -> data(topics).size() == 10));
        return community;
    }

    /** A topic's detail as a row of the community's list opens it. */
    private static TopicDetailActivityCopy topic(CommunityActivity community, String title) throws Exception {
        RecyclerView topics = community.findViewById(R.id.recyclerview_ac_community_topic);
        // Each row is scrolled into view before its title is read, because only laid-out rows have
        // views. Titles are matched by prefix, while the detail's title must equal the text
        // exactly.
        for (int i = 0; i < data(topics).size(); i++) {
            if (text(item(topics, i), R.id.tv_item_community_title).startsWith(title)) {
                tap(item(topics, i));
                TopicDetailActivityCopy detail = next(community, TopicDetailActivityCopy.class);
                // The detail's title view may not be inflated or filled yet, so the null check
                // guards the read inside the same condition.
                assertTrue(await(() -> detail.findViewById(R.id.tv_view_post_title) != null
                        && shown(detail, R.id.tv_view_post_title).equals(title)));
                return detail;
            }
        }
        // Reached only when no loaded row starts with the title. Topics beyond the first page are
        // never searched.
        throw new AssertionError("no topic " + title);
    }

    private static SectionActivity section(CommunityActivity community, int position) throws Exception {
        RecyclerView sections = community.findViewById(R.id.recyclerview_ac_community_section);
        // The seed has three sections. Waiting for all three makes the position the caller passes
        // safe to use.
        assertTrue(await(() -> data(sections).size() == 3));
        tap(item(sections, position));
        return next(community, SectionActivity.class);
    }

    /** A section's tab (0 全部, 1 精华, 2 最热), once its list loaded. */
    private static BaseRecyclerFragment tab(SectionActivity section, int tab) throws Exception {
        ViewPager pager = section.findViewById(R.id.viewpager_ac_section);
        // No smooth scroll, so the page changes at once instead of over animation frames.
        pager.setCurrentItem(tab, false);
        BaseRecyclerFragment fragment = (BaseRecyclerFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // Waits for the tab's list to be non-empty before returning, so tabs that would stay empty
        // cannot be opened through this helper.
        list(fragment.getView());
        return fragment;
    }

    /** The list of a list screen or tab, once loaded. */
    private static RecyclerView list(View screen) throws Exception {
        // Gives a just-built screen a frame to inflate before the list is looked up by id.
        idle(100);
        RecyclerView list = screen.findViewById(R.id.rv_fragment_base);
        // Fails the test if the list never fills. Empty results are checked with data() directly,
        // as the search test does.
        assertTrue(await(() -> !data(list).isEmpty()));
        return list;
    }

    private static boolean hasEmoji(CharSequence text) {
        // Emoji appear as ImageSpans in a Spanned text. Plain strings, and spans of any other
        // kind, count as no emoji.
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length > 0;
    }

    // ---- the jobs ----

    @Test
    public void communityHomeShowsSectionsBannerAndTheGoodTopicsPaged() throws Exception {
        login();
        CommunityActivity community = community();
        RecyclerView topics = community.findViewById(R.id.recyclerview_ac_community_topic);
        // Ordering of the first page comes from the server's seed. The next two checks read the
        // author and the reply count shown on the same row.
        assertTrue(text(item(topics, 0), R.id.tv_item_community_title).startsWith("我的分散投资心得"));
        assertEquals("稳健派老王", text(item(topics, 0), R.id.tv_item_community_username));
        assertEquals("11", text(item(topics, 0), R.id.tv_item_community_comment));
        assertTrue(text(item(topics, 1), R.id.tv_item_community_title).startsWith("社区发帖规范"));
        // Scrolls back to the top, because the sections list sits above the topics and its rows
        // must be laid out to be found.
        topics.scrollToPosition(0);
        idle(100);
        RecyclerView sections = community.findViewById(R.id.recyclerview_ac_community_section);
        assertTrue(await(() -> data(sections).size() == 3));
        assertEquals("新手问答", text(item(sections, 1), R.id.tv_item_community_section_name));
        tap(item(sections, 1));
        Intent section = next(community, SectionActivity.class).getIntent();
        // Section row 1 carries sid 2 and its description as extras. 0 is the default when the
        // extra is missing.
        assertEquals(2, section.getIntExtra("bbs_section_sid", 0));
        assertEquals("刚来的朋友有问题就在这里提问", section.getStringExtra("bbs_section_explain"));

        // The banner's first child is the pager that holds one page per banner, so its child count
        // is the number of banners shown.
        ViewGroup pager = (ViewGroup) ((ViewGroup) community.findViewById(R.id.banner_ac_community_convenientBanner)).getChildAt(0);
        // the seed's two community banners (type 5): the first links topic 1
        assertTrue(await(() -> pager.getChildCount() == 2));
        click(pager.getChildAt(0));
        assertEquals("1", next(community, TopicDetailActivityCopy.class).getIntent().getStringExtra("bbs_tid"));
        tap(community.findViewById(R.id.rl_ac_community_search));
        next(community, SearchActivity.class);

        // Ten seeded topics come on the first page and two more on the second, so the list grows
        // from 10 to 12. The last of them, index 11, opens tid 11.
        scrollToEnd(topics);
        assertTrue(await(() -> data(topics).size() == 12));
        tap(item(topics, 11));
        assertEquals("11", next(community, TopicDetailActivityCopy.class).getIntent().getStringExtra("bbs_tid"));
        click(community.findViewById(R.id.ib_title_community_personal));
        next(community, PersonalCommunityActivity.class);
    }

    @Test
    public void sectionTabsListAllGoodAndHotTopicsAndThePostButtonOpensPublishing() throws Exception {
        login();
        SectionActivity section = section(community(), 0);
        assertEquals("理财交流", shown(section, R.id.tv_title_middle));
        assertEquals("聊聊你的理财心得与投资经验", shown(section, R.id.tv_ac_section_explain));

        // Tab 0 lists every topic in the section, so it pages from 10 to 12 the same way the
        // community list does.
        RecyclerView all = list(tab(section, 0).getView());
        assertEquals(10, data(all).size());
        assertTrue(text(item(all, 0), R.id.tv_item_community_title).startsWith("我的分散投资心得"));
        scrollToEnd(all);
        assertTrue(await(() -> data(all).size() == 12));
        // Tab 1 is a single page of seven topics, which shows that the filter is applied by the
        // server.
        assertEquals(7, data(list(tab(section, 1).getView())).size());
        RecyclerView hot = list(tab(section, 2).getView());
        assertTrue(text(item(hot, 0), R.id.tv_item_community_title).startsWith("我的分散投资心得"));
        assertTrue(text(item(hot, 1), R.id.tv_item_community_title).startsWith("到期自动回款后怎么安排"));
        // Row 0 of the hot tab opens tid 1, the topic that also leads the community list.
        tap(item(hot, 0));
        assertEquals("1", next(section, TopicDetailActivityCopy.class).getIntent().getStringExtra("bbs_tid"));

        View post = section.findViewById(R.id.ibtn_title_right);
        assertTrue(post.isShown());
        click(post);
        // The post button passes the section's id, 1 for section 0, to the publish screen.
        assertEquals(1, next(section, PublishTopicActivityCopy.class).getIntent().getIntExtra("bbs_section_sid", 0));
    }

    @Test
    public void searchFindsTopicsByKeywordPagedWithoutEmoji() throws Exception {
        CommunityActivity community = community();
        tap(community.findViewById(R.id.rl_ac_community_search));
        SearchActivity search = next(community, SearchActivity.class);
        EditText box = search.findViewById(R.id.edt_ac_search_search);
        // The search box rejects the whole text when it holds an emoji, so it ends up empty. The
        // publish title instead drops only the emoji.
        box.setText("理财\uD83D\uDE00");
        assertEquals("", box.getText().toString());
        box.setText("理财");
        // Searching is triggered the way the keyboard's search key triggers it, through the editor
        // action.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerview_ac_search_content);
        assertTrue(await(() -> data(results).size() == 10));
        scrollToEnd(results);
        assertTrue(await(() -> data(results).size() == 12));
        // Results page 10 then 12. The twelfth result, index 11, is topic 12, and its tid reaches
        // the detail through the intent.
        assertTrue(text(item(results, 11), R.id.tv_item_community_title).startsWith("分享一下我的月度收益"));
        tap(item(results, 11));
        assertEquals("12", next(search, TopicDetailActivityCopy.class).getIntent().getStringExtra("bbs_tid"));
    }

    @Test
    public void topicDetailShowsTheTopicItsPageAndRepliesPagedWithEmojiAndQuotes() throws Exception {
        TopicDetailActivityCopy detail = topic(community(), "我的分散投资心得");
        assertEquals("稳健派老王", shown(detail, R.id.tv_view_post_name));
        assertEquals("11", shown(detail, R.id.tv_view_post_comment));
        // Read after the detail has loaded, so 58 is the view count as the server left it after
        // this visit.
        assertEquals(58, row("topics", "id", "1").getIntValue("view"));

        // The screen's web view wraps a platform WebView, and Robolectric's shadow of that view
        // remembers the last URL it loaded.
        String page = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.webview_view_post_content)).getView()).getLastLoadedUrl();
        assertTrue(page.startsWith(System.getProperty("jalnevan.server") + "AppApi/bbs/v1.1.0/topicContent?"));
        // The page is fetched again over HTTP, because the shadow records the URL but renders
        // nothing.
        String html = new String(fetch(page), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>我的分散投资心得</title>") && html.contains("不要把鸡蛋放在一个篮子里"));

        RecyclerView replies = detail.findViewById(R.id.recyclerview_ac_bbsdetail_reply_copy);
        // Ten replies per page. Rows 2 and 4 of the seed carry a quoted reply and an emoji
        // respectively.
        assertTrue(await(() -> data(replies).size() == 10));
        assertEquals("1楼", text(item(replies, 0), R.id.tv_item_reply_position));
        assertEquals("新手小李", text(item(replies, 0), R.id.tv_item_reply_name));
        assertTrue(item(replies, 2).findViewById(R.id.rl_item_reply_inside).isShown());
        assertTrue(text(item(replies, 2), R.id.tv_item_reply_inside_time_and_nick).startsWith("官方客服  "));
        assertTrue(hasEmoji(((TextView) item(replies, 4).findViewById(R.id.tv_item_reply_content)).getText()));
        scrollToEnd(replies);
        // The topic has eleven seeded replies, so the second page adds one.
        assertTrue(await(() -> data(replies).size() == 11));

        // A second user replies through the server directly, and the screen learns of it only on
        // refresh.
        as(newUser("13900005678"), "reply", "tid=1&content=" + URLEncoder.encode("我也来说两句", "UTF-8"));
        detail.onRefresh();
        // A refresh reloads from the first page, dropping the page loaded before. The list falls
        // back to 10, and scrolling then brings 12, with the new reply as floor 12.
        assertTrue(await(() -> data(replies).size() == 10));
        scrollToEnd(replies);
        assertTrue(await(() -> data(replies).size() == 12));
        assertEquals("我也来说两句", text(item(replies, 11), R.id.tv_item_reply_content));
        assertEquals("12楼", text(item(replies, 11), R.id.tv_item_reply_position));
    }

    @Test
    public void replyWithEmojiToTheTopicAndToAReplyTellsTheirAuthors() throws Exception {
        login();
        TopicDetailActivityCopy detail = topic(community(), "到期自动回款后怎么安排");
        RecyclerView replies = detail.findViewById(R.id.recyclerview_ac_bbsdetail_reply_copy);
        // This topic starts with a single reply, so the new one should land at index 1.
        assertTrue(await(() -> data(replies).size() == 1));
        EditText box = detail.findViewById(R.id.edt_ac_bbsdetail_content_copy);
        box.setText("说得好");
        // The cursor is moved to the end so the emoji picked next is inserted after the text, not
        // at position 0.
        box.setSelection(box.length());
        click(detail.findViewById(R.id.im_ac_bbsdetail_emoji_copy));
        idle(300);
        ViewPager keyboard = detail.findViewById(R.id.vp_emoji_keyboard);
        assertTrue(keyboard.isShown());
        GridView page = (GridView) keyboard.getChildAt(0);
        // The first cell of the first emoji page inserts its token text at the cursor, and the box
        // shows it as an image span.
        page.performItemClick(page.getChildAt(0), 0, 0);
        assertEquals("说得好[:qq/(01).png]", box.getText().toString());
        assertTrue(hasEmoji(box.getText()));
        // The screen drops a send within a second of the previous tap, so the test waits first.
        pause(1000);
        click(detail.findViewById(R.id.im_ac_bbsdetail_send_copy));
        assertTrue(await(() -> data(replies).size() == 2));
        assertEquals("说得好[:qq/(01).png]", text(item(replies, 1), R.id.tv_item_reply_content));
        assertTrue(hasEmoji(((TextView) item(replies, 1).findViewById(R.id.tv_item_reply_content)).getText()));
        // A successful send clears the box, which the second reply below relies on.
        assertEquals("", box.getText().toString());
        JSONObject reply = row("replies", "content", "说得好[:qq/(01).png]");
        assertEquals(user.getString("uid"), reply.getString("authId"));
        JSONObject told = row("notifications", "replyId", reply.getString("id"));
        // The notification goes to uid 2, the topic's author in the seed. The reply's author comes
        // from the logged-in user.
        assertEquals("2", told.getString("uid"));
        assertTrue(told.getString("message").startsWith("用户1234 回复了你的帖子"));

        pause(1000);
        // Tapping a reply's reply link turns the next send into an answer to that reply rather
        // than to the topic.
        tap(item(replies, 0).findViewById(R.id.tv_item_reply_reply));
        box.setText("谢谢");
        click(detail.findViewById(R.id.im_ac_bbsdetail_send_copy));
        assertTrue(await(() -> data(replies).size() == 3));
        assertTrue(item(replies, 2).findViewById(R.id.rl_item_reply_inside).isShown());
        assertEquals("我一般会立刻再投,减少资金闲置。", text(item(replies, 2), R.id.tv_item_reply_inside_content));
        JSONObject answer = row("replies", "content", "谢谢");
        // rid is the id of the reply answered, 12 for the seeded reply at index 0. Its author, uid
        // 1, gets the notification checked next.
        assertEquals("12", answer.getString("rid"));
        assertEquals("1", row("notifications", "message", "用户1234 回复了你的评论: 谢谢").getString("uid"));
    }

    @Test
    public void collectAndUncollectFollowTheServer() throws Exception {
        login();
        // the user has invested: the investment's repayment row
        JSONObject repayment = new JSONObject();
        // The row takes its id from the same server counter that newUser uses, so ids stay unique
        // across tables.
        repayment.put("id", (Integer) server("nextId", null));
        repayment.put("uid", user.get("uid"));
        repayment.put("pid", 1);
        repayment.put("projectName", "稳健理财");
        repayment.put("capital", 1000);
        repayment.put("interest", 12.5);
        repayment.put("repayTime", "2099-01-01");
        repayment.put("status", 0);
        // Added to the collects table before the community opens. The check further down shows
        // that collecting a topic leaves this table's list unchanged.
        table("collects").add(repayment);
        CommunityActivity community = community();
        TopicDetailActivityCopy detail = topic(community, "如何看项目的年化收益");
        TextView collect = detail.findViewById(R.id.tv_view_post_collect);
        assertEquals("0", collect.getText().toString());
        click(collect);
        assertTrue(await(() -> collect.getText().toString().equals("1")));
        // A topic collect is stored in topicCollects with the topic's id, 3 for this title.
        assertEquals("3", row("topicCollects", "uid", user.get("uid")).getString("tid"));
        // the repayment records still list the investment's row alone
        JSONObject records = JSON.parseObject(new String(fetch(System.getProperty("jalnevan.server")
                + "AppApi/v1.2.0/getProjectCollectList?accessToken=" + user.getString("token")), "UTF-8"));
        // The project collect list still has exactly one entry, the row added above. The topic
        // collect did not land in it.
        assertEquals(1, records.getJSONObject("result").getJSONArray("list").size());
        assertEquals("稳健理财", records.getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("name"));
        // The screen is finished and the topic reopened from the list, so the count of 1 is read
        // back from the server, not from the old screen's state.
        detail.finish();
        TopicDetailActivityCopy again = topic(community, "如何看项目的年化收益");
        TextView collected = again.findViewById(R.id.tv_view_post_collect);
        assertEquals("1", collected.getText().toString());
        click(collected);
        assertTrue(await(() -> collected.getText().toString().equals("0")));
        // Uncollecting deletes the row rather than marking it.
        assertNull(row("topicCollects", "uid", user.get("uid")));
    }

    @Test
    public void reportATopicAndAReply() throws Exception {
        login();
        TopicDetailActivityCopy detail = topic(community(), "我的分散投资心得");
        TextView report = detail.findViewById(R.id.tv_view_post_report);
        assertEquals("举报", report.getText().toString());
        click(report);
        assertTrue(await(() -> report.getText().toString().equals("取消举报")));
        // A report on the topic itself has an empty rid. Reports on replies carry the reply's id.
        assertEquals("", row("reports", "uid", user.get("uid")).getString("rid"));

        RecyclerView replies = detail.findViewById(R.id.recyclerview_ac_bbsdetail_reply_copy);
        assertTrue(await(() -> data(replies).size() == 10));
        tap(item(replies, 1).findViewById(R.id.tv_item_reply_report));
        assertTrue(await(() -> text(item(replies, 1), R.id.tv_item_reply_report).equals("取消举报")));
        // The two reports, one on the topic and one on reply 2, are separate rows. Withdrawing the
        // topic report below removes only its own row, leaving one.
        assertEquals(2, table("reports").size());
        assertNotNull(row("reports", "rid", "2"));
        click(report);
        assertTrue(await(() -> report.getText().toString().equals("举报")));
        assertEquals(1, table("reports").size());
    }

    /** Two images of the device and one taken with the camera. */
    @Test
    public void publishATopicWithImagesUploadedToTheImageStore() throws Exception {
        login();
        File dir = gallery(2);
        // The camera permission is granted up front so the picker can start the capture without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "Camera";
        // Without a resolver for the capture intent no camera activity would be found. This
        // registration makes one resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(camera, info);

        SectionActivity section = section(community(), 0);
        click(section.findViewById(R.id.ibtn_title_right));
        PublishTopicActivityCopy publish = next(section, PublishTopicActivityCopy.class);
        EditText title = publish.findViewById(R.id.edt_ac_topic_title_copy);
        title.setText("晒晒我的记账本\uD83D\uDE00");
        assertEquals("晒晒我的记账本", title.getText().toString());
        RecyclerView blocks = publish.findViewById(R.id.recyclerview_ac_topic_copy);
        ((EditText) item(blocks, 0).findViewById(R.id.edt_item_publishtopic_content)).setText("坚持记账三个月了");

        click(publish.findViewById(R.id.im_ac_topic_select_image_copy));
        LrMultiImageSelectorActivity picker = next(publish, LrMultiImageSelectorActivity.class);
        // The publish screen allows eight images in total. With none chosen yet, the full eight
        // are offered to the picker.
        assertEquals(8, picker.getIntent().getIntExtra("max_select_count", 0));
        GridView grid = picker.findViewById(R.id.gv_selector_images);
        // Three cells: the two gallery photos at 1 and 2, and cell 0, which starts the camera.
        assertTrue(await(() -> grid.getAdapter().getCount() == 3));
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        // Cell 0 is clicked last, after both photos are ticked. The capture intent it starts is
        // then read back from the shadow.
        grid.performItemClick(null, 0, 0);
        Intent shot = shadowOf(picker).getNextStartedActivityForResult().intent;
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture URI's path starts with /external_files/, which maps to the app's external
        // files directory. The photo must be written to the matching file before the result is
        // delivered.
        File taken = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", ""));
        // Files.copy fails if the target already exists, so the capture path must be new for each
        // run.
        Files.copy(new File(photo(dir, "camera.jpg")).toPath(), taken.toPath());
        // Delivering RESULT_OK to the picker makes it hand back the two photos plus the captured
        // one, and finish.
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, new Intent());
        assertTrue(picker.isFinishing());
        // Robolectric does not forward one activity's result to another, so the picker's result is
        // passed to the publish screen by hand.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
        // Four blocks: the text block, then one per image.
        assertEquals(4, data(blocks).size());

        click(publish.findViewById(R.id.tv_title_right));
        // The screen finishes only after every upload and the post have completed.
        assertTrue(await(() -> publish.isFinishing()));
        assertEquals("发帖完成", ShadowToast.getTextOfLatestToast());
        JSONObject topic = row("topics", "title", "晒晒我的记账本");
        assertEquals(1, topic.getIntValue("sid"));
        assertEquals(user.getString("uid"), topic.getString("authId"));
        assertTrue(topic.getString("content").startsWith("坚持记账三个月了"));
        // One stored image per picked photo. Each key, prefixed with the server's address, must
        // appear in the topic's content and decode as an image when fetched.
        assertEquals(3, table("images").size());
        for (JSONObject image : table("images")) {
            String url = System.getProperty("jalnevan.server") + image.getString("key");
            assertTrue(topic.getString("content").contains(url));
            assertTrue(ImageIO.read(new ByteArrayInputStream(fetch(url))).getWidth() > 0);
        }

        // The tab was created before the post, so it is refreshed to load the new topic. The
        // pinned topic stays at index 0 and the new one follows at index 1.
        BaseRecyclerFragment fragment = tab(section, 0);
        RecyclerView all = list(fragment.getView());
        fragment.onRefresh();
        // after the pinned topic
        assertTrue(await(() -> data(all).size() == 10 && text(item(all, 1), R.id.tv_item_community_title).startsWith("晒晒我的记账本")));
        // A post with images shows the small cover area, and its row shows only the text block as
        // the summary.
        assertTrue(item(all, 1).findViewById(R.id.ll_item_community_smallcover).isShown());
        assertEquals("坚持记账三个月了", text(item(all, 1), R.id.tv_item_community_content));
    }

    /** The device's images (the media store), count of them; their folder. */
    private static File gallery(int count) throws Exception {
        // Photos go under the cache directory and are kept after the test.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos");
        dir.mkdirs();
        String[] photos = new String[count];
        for (int i = 0; i < count; i++) {
            photos[i] = photo(dir, i + ".jpg");
        }
        // Every query on the media store authority gets this provider. It ignores the projection,
        // selection and order, and always returns one DATA row per photo.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (String photo : photos) {
                    cursor.addRow(new Object[]{photo});
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // Reading the gallery needs this permission, so it is granted together with the fake
        // provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return dir;
    }

    /** The picker as the publish screen's image button opens it, with the cells ticked and its choice handed back. */
    private static void pick(PublishTopicActivityCopy publish, int... cells) throws Exception {
        click(publish.findViewById(R.id.im_ac_topic_select_image_copy));
        LrMultiImageSelectorActivity picker = next(publish, LrMultiImageSelectorActivity.class);
        GridView grid = picker.findViewById(R.id.gv_selector_images);
        // Waits for more than one cell, meaning at least one photo besides the camera cell.
        assertTrue(await(() -> grid.getAdapter().getCount() > 1));
        for (int cell : cells) {
            // Cells are ticked in the given order. Cell numbers match gallery photos starting at
            // 1, since cell 0 starts the camera.
            grid.performItemClick(null, cell, cell);
        }
        // The done button returns the ticked photos without starting the camera, unlike
        // publishATopicWithImages.
        click(picker.findViewById(R.id.btn_selector_done));
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
    }

    private static String photo(File dir, String name) throws Exception {
        // A 640 by 480 image whose top-left quarter is filled in the graphics' default colour, so
        // the JPEG has some content.
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 320, 240);
        File file = new File(dir, name);
        // The file name decides whether it clashes: gallery() names files 0.jpg, 1.jpg and so on,
        // and the camera photo is camera.jpg.
        ImageIO.write(image, "jpg", file);
        return file.getAbsolutePath();
    }

    @Test
    public void forumProfileOpensMyTopicsNotificationsAndCollections() throws Exception {
        login();
        JSONObject profile = new JSONObject();
        // The forum profile row is keyed by the same uid as the login, so the profile screen finds
        // its nickname and signature.
        profile.put("uid", user.getString("uid"));
        profile.put("nickName", "记账达人");
        profile.put("signature", "每一笔都记下来");
        profile.put("avatar", "");
        table("bbsUsers").add(profile);
        JSONObject mine = new JSONObject();
        // Topic 50 copies every field of seeded topic 17 and then overrides the id, title and
        // author, so it stays valid for the list and the detail.
        mine.putAll(row("topics", "id", "17"));
        mine.put("id", "50");
        mine.put("title", "我的第一个帖子");
        mine.put("authId", user.getString("uid"));
        table("topics").add(mine);
        JSONObject other = newUser("13900005678");
        // The other user's reply to topic 50 creates the notification for its author, the
        // logged-in user.
        as(other, "reply", "tid=50&content=" + URLEncoder.encode("欢迎欢迎", "UTF-8"));
        // Collecting through the server as the same user fills the collections list before the
        // screen opens.
        as(user, "collect", "tid=9&type=0");

        CommunityActivity community = community();
        click(community.findViewById(R.id.ib_title_community_personal));
        PersonalCommunityActivity me = next(community, PersonalCommunityActivity.class);
        TextView nick = me.findViewById(R.id.tv_ac_my_community_nickname);
        assertTrue(await(() -> nick.getText().toString().equals("记账达人")));
        assertEquals("每一笔都记下来", shown(me, R.id.tv_ac_my_community_signature));

        click(me.findViewById(R.id.rl_ac_accountset_mytopic));
        // These screens have no list id of their own, so the whole window is searched for the
        // shared list id.
        RecyclerView topics = list(next(me, PersonalTopicActivity.class).getWindow().getDecorView());
        assertEquals(1, data(topics).size());
        assertTrue(text(item(topics, 0), R.id.tv_item_community_title).startsWith("我的第一个帖子"));

        click(me.findViewById(R.id.rl_ac_my_community_notify));
        PersonalNotificationActivity notifications = next(me, PersonalNotificationActivity.class);
        RecyclerView told = list(notifications.getWindow().getDecorView());
        assertEquals("用户5678 回复了你的帖子《我的第一个帖子》: 欢迎欢迎", text(item(told, 0), R.id.tv_item_community_notification_detail));
        tap(item(told, 0));
        // The notification row opens the topic it is about, 50.
        assertEquals("50", next(notifications, TopicDetailActivityCopy.class).getIntent().getStringExtra("bbs_tid"));

        click(me.findViewById(R.id.rl_ac_my_community_collect));
        PersonalCollectActivityCopy collections = next(me, PersonalCollectActivityCopy.class);
        RecyclerView collected = list(collections.getWindow().getDecorView());
        assertTrue(text(item(collected, 0), R.id.tv_item_community_title).startsWith("理财书籍推荐"));
        tap(item(collected, 0));
        assertEquals("9", next(collections, TopicDetailActivityCopy.class).getIntent().getStringExtra("bbs_tid"));
    }


    // ---- the rules and error paths the jobs rest on ----

    @Test
    public void profilePostingReplyingCollectingAndReportingNeedALogin() throws Exception {
        CommunityActivity community = community();
        click(community.findViewById(R.id.ib_title_community_personal));
        next(community, LoginActivity.class);
        // The post button in section index 2 stays hidden even for a guest. In section 0 it shows
        // and sends a guest to the login screen.
        assertFalse(section(community, 2).findViewById(R.id.ibtn_title_right).isShown());
        SectionActivity section = section(community, 0);
        click(section.findViewById(R.id.ibtn_title_right));
        next(section, LoginActivity.class);

        // Installed before the detail opens, so any reply request the screen makes while loading
        // or sending is counted.
        AtomicInteger replies = calls("bbs/reply");
        TopicDetailActivityCopy detail = topic(community, "我的分散投资心得");
        // For a guest, the collect and report buttons on the topic are hidden.
        assertFalse(detail.findViewById(R.id.tv_view_post_collect).isShown());
        assertFalse(detail.findViewById(R.id.tv_view_post_report).isShown());
        ((EditText) detail.findViewById(R.id.edt_ac_bbsdetail_content_copy)).setText("路过");
        click(detail.findViewById(R.id.im_ac_bbsdetail_send_copy));
        // A guest's send opens login instead of posting, and the count checked below stays at
        // zero.
        next(detail, LoginActivity.class);
        RecyclerView list = detail.findViewById(R.id.recyclerview_ac_bbsdetail_reply_copy);
        assertTrue(await(() -> data(list).size() == 10));
        tap(item(list, 0).findViewById(R.id.tv_item_reply_report));
        next(detail, LoginActivity.class);
        assertEquals(0, replies.get());
        // The reply's report link also sends a guest to login without writing a report row.
        assertTrue(table("reports").isEmpty());
    }

    @Test
    public void searchNeedsAKeywordAndSaysWhenNothingMatches() throws Exception {
        CommunityActivity community = community();
        tap(community.findViewById(R.id.rl_ac_community_search));
        SearchActivity search = next(community, SearchActivity.class);
        // Counts the search requests from this point, so the blank search below is shown to be
        // stopped before any request.
        AtomicInteger searches = calls("bbs/getTopicList");
        EditText box = search.findViewById(R.id.edt_ac_search_search);
        // Whitespace only counts as empty, so the toast shows and no request is made.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(100);
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, searches.get());
        box.setText("股票");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match does reach the server once, and the empty answer gives its own
        // toast.
        assertTrue(await(() -> "暂无相应内容...".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, searches.get());
        assertTrue(data(search.findViewById(R.id.recyclerview_ac_search_content)).isEmpty());
    }

    @Test
    public void replyNeedsContentAndShowsTheServersError() throws Exception {
        login();
        TopicDetailActivityCopy detail = topic(community(), "如何看项目的年化收益");
        AtomicInteger replies = calls("bbs/reply");
        // An empty box is refused on the screen itself, without a request.
        click(detail.findViewById(R.id.im_ac_bbsdetail_send_copy));
        assertEquals("您未输入内容,无法进行评论", ShadowToast.getTextOfLatestToast());
        assertEquals(0, replies.get());

        // Removing the topic row on the server side makes the next reply fail there. The screen
        // stays open with no local change.
        table("topics").remove(row("topics", "id", "3"));
        ((EditText) detail.findViewById(R.id.edt_ac_bbsdetail_content_copy)).setText("还在吗");
        pause(1000);
        click(detail.findViewById(R.id.im_ac_bbsdetail_send_copy));
        // The server's error text reaches the toast. The request is counted once, and no reply row
        // is written.
        assertTrue(await(() -> "帖子不存在或已删除".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, replies.get());
        assertNull(row("replies", "content", "还在吗"));
    }

    @Test
    public void publishNeedsTitleAndContentTakesEightDistinctImagesAndShowsTheServersError() throws Exception {
        login();
        // Nine photos, one more than the limit, so the last pick can overflow.
        gallery(9);
        SectionActivity section = section(community(), 0);
        click(section.findViewById(R.id.ibtn_title_right));
        PublishTopicActivityCopy publish = next(section, PublishTopicActivityCopy.class);
        AtomicInteger topics = calls("bbs/topic");
        View send = publish.findViewById(R.id.tv_title_right);
        click(send);
        assertEquals("帖子标题不能为空哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.edt_ac_topic_title_copy)).setText("只有标题");
        click(send);
        // The content check reports through an exception, so the toast shows the exception's
        // string form, class name included.
        assertTrue(await(() -> "java.lang.Exception: 内容不能为空哦~".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, topics.get());
        // a second tap within three seconds is dropped, and the button stays enabled
        click(send);
        // The dropped tap leaves the button clickable, so the later sends still go through.
        assertTrue(send.isClickable());

        RecyclerView blocks = publish.findViewById(R.id.recyclerview_ac_topic_copy);
        ((EditText) item(blocks, 0).findViewById(R.id.edt_item_publishtopic_content)).setText("正文");
        // topicStatus 1 on section 1 makes the server refuse posts there. It is reset to 0 before
        // the retry.
        row("sections", "id", 1).put("topicStatus", 1);
        pick(publish, 1);
        // Three seconds must pass since the previous tap, or this send would be dropped.
        pause(3000);
        click(send);
        assertTrue(await(() -> "java.lang.Exception: 该版块暂不允许发帖".equals(ShadowToast.getTextOfLatestToast())));
        // The refused attempt has already uploaded its one image before the post was made.
        assertEquals(1, topics.get());
        assertFalse(publish.isFinishing());

        // Picking photo 1 again is a duplicate and is dropped. 2 and then 3 are added, so three
        // images are chosen.
        pick(publish, 1, 2);
        pick(publish, 1, 3);
        assertEquals("自动为您去除了重复图片了哦~", ShadowToast.getTextOfLatestToast());
        // Six more are offered, but 3 plus 6 would pass 8, so only 5 are taken. The toast names
        // that number, leaving 8 images and 9 blocks.
        pick(publish, 4, 5, 6, 7, 8, 9);
        assertEquals(publish.getString(R.string.screens_selector_limit, 5), ShadowToast.getTextOfLatestToast());
        assertEquals(9, data(blocks).size());
        // the image rows show no text of another row
        for (int i = 1; i < 9; i++) {
            assertEquals("", text(item(blocks, i), R.id.edt_item_publishtopic_content));
        }
        // At eight images the button refuses with a toast and does not open the picker.
        click(publish.findViewById(R.id.im_ac_topic_select_image_copy));
        assertEquals("最多只能发8张图片哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(publish).getNextStartedActivity());

        // the retry posts the images it uploaded, not those of the refused attempt
        row("sections", "id", 1).put("topicStatus", 0);
        pause(3000);
        click(send);
        assertTrue(await(() -> publish.isFinishing()));
        String content = row("topics", "title", "只有标题").getString("content");
        assertEquals(9, table("images").size());
        // Nine stored images: index 0 from the refused attempt, and indexes 1 to 8 from the retry.
        // Only the retry's keys are checked against the new content.
        for (JSONObject image : table("images").subList(1, 9)) {
            assertTrue(content.contains(image.getString("key")));
        }
    }
}
