/*
 * Drives the personal tab's money, record and message screens end to end under Robolectric against
 * a local server, and reaches into that server's in-memory tables through reflection. Each test
 * seeds a user, and any rows it needs, straight into those tables and stores a login token in the
 * app preferences. It then opens the main screen, clicks through to a screen and polls
 * LocalServer.await until the server's answers are on screen. Screens that a click starts are
 * built from the recorded intent by next or awaitNext, and payAtGateway completes gateway payments
 * by fetching the page and handing its redirect to the web view client. The user object is the
 * same one the test added to the server's users list, so changing it between steps changes what
 * later requests return.
 */
package com.cn.jalnevan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.jalnevan.AppHost;
import com.cn.jalnevan.LocalServer;
import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.CardEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.ui.activity.AboutAgreementActivity;
import com.cn.jalnevan.ui.activity.AccountLogListActivity;
import com.cn.jalnevan.ui.activity.CalendarActivity;
import com.cn.jalnevan.ui.activity.ProjectCollectListActivity;
import com.cn.jalnevan.ui.activity.UmpActivity;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.ui.activity.personal.BeforeRechargeActivity;
import com.cn.jalnevan.ui.activity.personal.CashActivity;
import com.cn.jalnevan.ui.activity.personal.IncomeInfoActivity;
import com.cn.jalnevan.ui.activity.personal.MessageListActivity;
import com.cn.jalnevan.ui.activity.personal.ProjectInvestListActivity;
import com.cn.jalnevan.ui.activity.personal.RechargeActivity;
import com.cn.jalnevan.ui.activity.personal.RechargeCashActivity;
import com.cn.jalnevan.ui.activity.personal.SumAssestActivity;
import com.cn.jalnevan.ui.activity.product.ProductDetailActivity;
import com.cn.jalnevan.ui.activity.setting.BindCardActivity;
import com.cn.jalnevan.ui.activity.setting.MyCardActivity;
import com.cn.jalnevan.util.UiHelper;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The money, records and messages jobs, from the personal tab against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * The logged-in user's row. login adds this very object to the server's users list, so later
     * put calls on it (balance, agreement, bankCard) are what the server's handlers read on the
     * next request.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        // Started before each test so every screen launched afterwards has a server to answer its
        // requests.
        LocalServer.start();
        // Writes guide_is_first into the named preference file, so each test launches the main
        // screen with the same guide flag in place.
        App.getPreferencesByName("guide1.3.3").edit().putBoolean("guide_is_first", true).apply();
    }

    /** Runs what the last click posted. */
    @After
    public void tearDown() throws Exception {
        // Without draining the main looper here, work queued by a test's final click could run
        // during the next test instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- helpers ----

    /** A package-private member of the server's state (table, issueToken, nextId). */
    @SuppressWarnings("unchecked")
    private static <T> T server(String name, Object arg) throws Exception {
        // The lookup goes by name only, so among overloads the first one returned by
        // getDeclaredMethods wins. Each call passes a null receiver, so every member looked up
        // this way has to be static.
        for (Method method : ApiServer.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                // A method with no parameters ignores arg; otherwise arg is its single argument.
                // For example, nextId is called with null and table with a table name.
                return (T) (method.getParameterCount() == 0 ? method.invoke(null) : method.invoke(null, arg));
            }
        }
        // A renamed or removed server member fails the test here, at lookup, rather than with a
        // null result later.
        throw new NoSuchMethodException(name);
    }

    private static List<JSONObject> table(String name) throws Exception {
        // The returned list is the server's own, so rows added to it are seen by the server's
        // handlers; every seeding helper relies on this.
        return server("table", name);
    }

    /** A user as register leaves one (with the new-user messages), logged in as LoginActivity stores it. */
    private void login(String realName) throws Exception {
        // Built to match what the app expects after registration: a fresh uid from the server's id
        // counter, zero balances and agreement 0.
        user = new JSONObject();
        user.put("uid", (Integer) server("nextId", null));
        user.put("mobile", "13800000001");
        user.put("realName", realName);
        user.put("usable", 0.0);
        user.put("frozen", 0.0);
        user.put("agreement", 0);
        user.put("isNew", 1);
        // The user is added before its messages are copied, so the copies can carry its uid.
        table("users").add(user);
        // Each seed becomes a new row with its own id, this user's uid, state 0 and today's 09:30
        // time. putAll copies the seed's entries into the new object, so the rows in
        // newUserMessages themselves stay unchanged.
        for (JSONObject seed : table("newUserMessages")) {
            JSONObject message = new JSONObject();
            message.putAll(seed);
            message.put("id", (Integer) server("nextId", null));
            message.put("uid", user.get("uid"));
            message.put("state", 0);
            message.put("addTime", time(0));
            table("messages").add(message);
        }
        // The token is issued for the same object held in the users list, so requests made with it
        // see later changes to user.
        String token = server("issueToken", user);
        // The real-name state is derived from the name: login("") stores "0", which the first test
        // uses to reach the verification dialog, while any other name stores "1".
        App.getPreferences().edit().putString("userinfo_accesstoken", token)
                .putString("userinfo_uid", user.getString("uid"))
                .putString("userinfo_username", user.getString("mobile"))
                .putString("userinfo_realname", realName)
                .putString("userinfo_isrealnamestate", realName.isEmpty() ? "0" : "1")
                .putBoolean("isload", true).apply();
    }

    /**
     * Replaces the user's card with a fixed one whose last four digits, 2233, are what the screens
     * show as the tail number. The tests treat state 0 as a card awaiting review and state 1 as a
     * bound card.
     */
    private void bindCard(int state) {
        JSONObject card = new JSONObject();
        card.put("cardNo", "6222020200112233");
        card.put("bankCode", "ICBC");
        card.put("bankName", "中国工商银行");
        card.put("state", state);
        user.put("bankCard", card);
    }

    /** The main screen with the personal tab open, once its account and badge answers arrived. */
    private Activity personalTab() throws Exception {
        Activity main = AppHost.launch(new Intent(Intent.ACTION_MAIN), MainActivityCopy.class);
        main.findViewById(R.id.rb_activity_main3_personal).performClick();
        TextView usable = main.findViewById(R.id.tv_fm_personal_usable);
        // Waits until the usable balance shows the user's value with two decimals, so 1200.5 must
        // appear as "1200.50". The wait is asserted so that a stalled request fails here instead
        // of in a later step.
        assertTrue(LocalServer.await(() -> usable.getText().toString().equals(money(user.getDoubleValue("usable")))));
        return main;
    }

    /** The screen the activity started, as the system would start it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once; a second call gives the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the new screen through its creation and resume steps using the intent the
        // source screen built, so its extras are the ones the app passed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String dialogTitle() {
        // The assertion fails if the latest dialog was dismissed or never shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_dialog_bundle_title)).getText().toString();
    }

    private static String money(double amount) {
        // Formats with the default locale and two decimals, for example 1000.0 as "1000.00". This
        // matches the text the screens are expected to show.
        return String.format("%.2f", amount);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers, so screens that check input as it changes update
     * their warning and button state at once.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A row of the table the test adds as another area's handlers would (investments, collects, ...). */
    private JSONObject add(String table, Object... fields) throws Exception {
        // Every row gets a fresh id and this user's uid, then fields are read as name-value pairs.
        // For example, add("collects", "pid", 7, "capital", 2000.0) gives {id, uid, pid: 7,
        // capital: 2000.0}. An odd number of fields throws on the last name, and a later pair with
        // the same name overwrites an earlier one, including id and uid.
        JSONObject row = new JSONObject();
        row.put("id", (Integer) server("nextId", null));
        row.put("uid", user.get("uid"));
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        table(table).add(row);
        return row;
    }

    /** The gateway page UmpActivity was told to load, paid in the browser; its callback goes to the screen's client. */
    private static void payAtGateway(Activity ump) throws Exception {
        // findViewById returns the screen's own web view widget; getView gives the platform
        // WebView, whose Robolectric shadow records the loaded URL and the client.
        WebView web = (WebView) ump.<com.tencent.smtt.sdk.WebView>findViewById(R.id.webview_ac_web).getView();
        // Set before the page is fetched, and this helper then expects the server to answer that
        // fetch with a 302.
        ApiServer.paid = true;
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the 302 status and its Location header can be read
        // directly.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        // Handing the Location URL to the screen's WebViewClient does what the browser would do on
        // the redirect. The assertion after it expects the screen to react by finishing.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location"));
        assertTrue(ump.isFinishing());
    }

    /** After the request the screen sent, the screen it started. */
    private static <T extends Activity> T awaitNext(Activity from, Class<T> type) throws Exception {
        // peekNextStartedActivity leaves the intent in place, so next can still take it once the
        // request has come back.
        assertTrue(LocalServer.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        return next(from, type);
    }

    private static Object field(Object of, String name) throws Exception {
        // getDeclaredField searches only the object's exact class, not its superclasses; the field
        // is made accessible so that private view state can be read.
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    /** The day that many days from today, and a time on it. */
    private static String day(int offset) {
        // Uses the default time zone, and Calendar.add carries across month and year ends. For
        // example, offset -3 gives the date three days before today.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static String time(int offset) {
        // Every seeded row gets the same clock time, so rows made with different offsets differ
        // only by date.
        return day(offset) + " 09:30:00";
    }

    /** The rows of the record list the screen shows. */
    private static List<?> rows(Activity activity) {
        // Reads the adapter's loaded data rather than the drawn views, so counts include rows
        // scrolled off screen. All the record screens here share the rv_fragment_base list id.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_fragment_base)).getAdapter()).getData();
    }

    private static boolean rowsShown(Activity activity, int count) throws Exception {
        // Waits for an exact count, so a later page or filter result with a different size fails
        // the wait.
        return LocalServer.await(() -> rows(activity).size() == count);
    }

    /** The row at this position, scrolled to as the user would. */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_fragment_base);
        list.scrollToPosition(position);
        // Idling lets the list lay out and bind the holder; without it the holder for a position
        // off screen can be null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolled to the list's end, where its footer asks for the next page. */
    private static void scrollToEnd(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_fragment_base);
        // Scrolls to the last adapter item, which includes the footer. Idling lets the footer's
        // next-page request go out, after which the test waits for the count to grow, for example
        // from 10 to 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The gateway orders the server holds (an order is made for each request that leads to the gateway). */
    private static int gatewayOrders() throws Exception {
        // The server records an order for each request that reaches the gateway, so a size of 0
        // shows that a rejected request never got that far.
        Field orders = ApiServer.class.getDeclaredField("ORDERS");
        orders.setAccessible(true);
        return ((Map<?, ?>) orders.get(null)).size();
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null" instead of a NullPointerException, so
        // await can keep polling until the expected text appears.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // ---- the jobs ----

    @Test
    public void personalPageShowsBalancesBadgeAndGatesMoneyRows() throws Exception {
        // An empty name stores real-name state "0", so the first money click is stopped before the
        // card checks.
        login("");
        // Set before the tab opens, so personalTab waits for "1200.50". The seeded messages are
        // unread, which is why the badge has a background.
        user.put("usable", 1200.5);
        Activity main = personalTab();
        assertNotNull(main.findViewById(R.id.iv_fm_personal_message).getBackground());

        main.findViewById(R.id.rl_fm_personal_recharge).performClick();
        assertEquals("您还未通过实名认证~", dialogTitle());

        // Changing only the saved real-name state moves the next click on to the bank card check.
        App.save("userinfo_isrealnamestate", "1");
        main.findViewById(R.id.rl_fm_personal_cash).performClick();
        assertEquals("请先绑定银行卡", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_bundle_negative).performClick();
        // The negative button of the bind-card dialog opens card binding with state -1, the value
        // the tests associate with having no card.
        assertEquals(-1, next(main, BindCardActivity.class).getIntent().getIntExtra("accountbank_state", 0));

        bindCard(0);
        // CardEvent makes the tab fetch the account again, and the wait confirms that the new card
        // state was saved before the next click depends on it.
        EventBus.getDefault().post(new CardEvent());
        assertTrue(LocalServer.await(() -> App.get("accountbank_state", "").equals("0")));
        main.findViewById(R.id.rl_fm_personal_recharge).performClick();
        assertEquals("银行卡绑定处理中,请稍后操作!", dialogTitle());

        bindCard(1);
        EventBus.getDefault().post(new CardEvent());
        assertTrue(LocalServer.await(() -> App.get("accountbank_state", "").equals("1")));
        main.findViewById(R.id.rl_fm_personal_cash).performClick();
        // With a bound card, withdrawal opens directly and carries the balance as the text
        // "1200.50".
        assertEquals("1200.50", next(main, CashActivity.class).getIntent().getStringExtra("accountobj_usable"));
        main.findViewById(R.id.rl_fm_personal_recharge).performClick();
        awaitNext(main, BeforeRechargeActivity.class);
        // With agreement 0, recharge goes through the agreement screen first; once agreement is 1,
        // the same click opens recharge directly.
        user.put("agreement", 1);
        main.findViewById(R.id.rl_fm_personal_recharge).performClick();
        awaitNext(main, RechargeActivity.class);
        // a reply without the fund account still saves the card
        Field field = ApiServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        Map<String, ApiServer.Api> routes = (Map<String, ApiServer.Api>) field.get(null);
        ApiServer.Api account = routes.get("getAccountInfo");
        routes.put("getAccountInfo", r -> ((JSONObject) account.handle(r)).fluentRemove("accountObj"));
        bindCard(0);
        EventBus.getDefault().post(new CardEvent());
        // Even without the fund account the card state is saved, and the balance text keeps the
        // last value it showed.
        assertTrue(LocalServer.await(() -> App.get("accountbank_state", "").equals("0")));
        assertEquals("1200.50", text(main, R.id.tv_fm_personal_usable));
    }

    /**
     * The tab's collect total and the four asset figures are derived from the seeded user and
     * collect rows. For example, 2000 capital plus 30.5 interest gives 2030.50, and adding the
     * 1000 usable and 50 frozen gives the chart's 3080.50.
     */
    @Test
    public void totalAssetsShowsTheFourPartsAndOpensTheFundLog() throws Exception {
        login("张三");
        user.put("usable", 1000.0);
        user.put("frozen", 50.0);
        add("collects", "pid", 7, "projectName", "稳盈7号", "capital", 2000.0, "interest", 30.5, "repayTime", "2099-01-01", "status", 0);
        Activity main = personalTab();
        assertEquals("2030.50", text(main, R.id.tv_fm_personal_dsje));
        main.findViewById(R.id.ll_fm_personal_account).performClick();
        SumAssestActivity assets = next(main, SumAssestActivity.class);
        assertTrue(LocalServer.await(() -> text(assets, R.id.tv_ac_sum_assest_zhye).equals("1000.00")));
        assertEquals("2000.00", text(assets, R.id.tv_ac_sum_assest_dsbj));
        assertEquals("30.50", text(assets, R.id.tv_ac_sum_assest_dsly));
        assertEquals("50.00", text(assets, R.id.tv_ac_sum_assest_djzj));
        // The pie chart keeps its center text in a private field, so the total is read by
        // reflection. Only its start is compared, since the rest of that text is not checked.
        assertTrue(field(assets.findViewById(R.id.piechart_ac_sum_assest), "mCenterText").toString().startsWith("3080.50"));
        assets.findViewById(R.id.tv_ac_sum_assest_zjjl).performClick();
        next(assets, AccountLogListActivity.class);
    }

    /**
     * Signing goes through the gateway first and recharging through it second; each payment
     * returns control through the web view client.
     */
    @Test
    public void rechargeSignsTheAgreementThenPaysThroughTheGateway() throws Exception {
        login("张三");
        bindCard(1);
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_recharge).performClick();
        BeforeRechargeActivity before = awaitNext(main, BeforeRechargeActivity.class);
        before.findViewById(R.id.tv_ac_before_what).performClick();
        next(before, AboutAgreementActivity.class);
        ((CheckBox) before.findViewById(R.id.checkbox_ac_before)).setChecked(true);
        before.findViewById(R.id.btn_ac_beforerecharge_next).performClick();
        Activity ump = awaitNext(before, UmpActivity.class);
        payAtGateway(ump);
        // Paying the first gateway page is what sets the agreement on the server's user row.
        assertEquals(1, user.getIntValue("agreement"));

        RechargeActivity recharge = next(ump, RechargeActivity.class);
        assertTrue(LocalServer.await(() -> text(recharge, R.id.tv_ac_recharge_single).equals("50000.0元")));
        assertEquals("中国工商银行", text(recharge, R.id.tv_ac_recharge_bank_name));
        // The tail number is the last four digits of the card seeded by bindCard.
        assertEquals("尾号2233", text(recharge, R.id.tv_ac_recharge_bank_num));
        type(recharge, R.id.et_ac_recharge_cash, "500");
        recharge.findViewById(R.id.btn_ac_recharge_ok).performClick();
        Activity pay = awaitNext(recharge, UmpActivity.class);
        payAtGateway(pay);
        // Extra 0 opens the record list on recharges, and withdrawal uses 1. The balance rises
        // from 0 to 500, with one finished record and one log entry.
        assertEquals(0, next(pay, RechargeCashActivity.class).getIntent().getIntExtra("type_recharge_cash", -1));
        assertEquals(500, user.getDoubleValue("usable"), 0);
        assertEquals(1, table("rechargeCash").get(0).getIntValue("status"));
        assertEquals("充值", table("accountLogs").get(0).getString("type"));
    }

    /**
     * Starting from 800 usable, withdrawing 300 leaves 500; the log stores the outflow as a
     * negative amount, -300.
     */
    @Test
    public void withdrawShowsTheCardAndFreeCountThenPaysOut() throws Exception {
        login("张三");
        bindCard(1);
        user.put("usable", 800.0);
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_cash).performClick();
        CashActivity cash = next(main, CashActivity.class);
        assertEquals("可提余额 800.00元", text(cash, R.id.tv_ac_cash_usable));
        assertEquals("中国工商银行", text(cash, R.id.tv_ac_cash_bank_name));
        assertEquals("尾号2233", text(cash, R.id.tv_ac_cash_bank_num));
        // The free-withdrawal count arrives in a separate answer after the screen opens, so the
        // test waits for it instead of reading it at once.
        assertTrue(LocalServer.await(() -> text(cash, R.id.tv_ac_cash_freecashcount).equals("本月免费取现次数:5")));
        type(cash, R.id.et_ac_cash_cash, "300");
        cash.findViewById(R.id.btn_ac_cash_ok).performClick();
        Activity ump = awaitNext(cash, UmpActivity.class);
        payAtGateway(ump);
        assertEquals(1, next(ump, RechargeCashActivity.class).getIntent().getIntExtra("type_recharge_cash", -1));
        assertEquals(500, user.getDoubleValue("usable"), 0);
        assertEquals(1, table("rechargeCash").get(0).getIntValue("type"));
        assertEquals(-300, table("accountLogs").get(0).getDoubleValue("money"), 0);
    }

    /**
     * The first pass starts with no card and binds one; the second reaches replacement through the
     * card screen once the card is bound.
     */
    @Test
    public void bindThenReplaceTheBankCardThroughTheGateway() throws Exception {
        login("张三");
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_recharge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_bundle_negative).performClick();
        BindCardActivity bind = next(main, BindCardActivity.class);
        assertEquals("绑定银行卡", text(bind, R.id.tv_title_middle));
        assertEquals("张三", text(bind, R.id.tv_ac_addcard_username));
        type(bind, R.id.edt_ac_addcard_cardno, "6222020200112233");
        bind.findViewById(R.id.btn_ac_addcard_ok).performClick();
        payAtGateway(awaitNext(bind, UmpActivity.class));
        assertEquals("操作成功", toast());
        // The bank code is worked out by the server from the typed number, and after replacement
        // it changes to the code for the new number.
        assertEquals("ICBC", user.getJSONObject("bankCard").getString("bankCode"));
        assertTrue(LocalServer.await(() -> App.get("accountbank_state", "").equals("1")));

        main.findViewById(R.id.rl_fm_personal_bankcard).performClick();
        Activity card = next(main, MyCardActivity.class);
        // Waits for the have-card layout to appear, which shows that the card screen read the
        // bound state before the replace click.
        assertTrue(LocalServer.await(() -> card.findViewById(R.id.rl_ac_mycard_havecard).isShown()));
        card.findViewById(R.id.rl_ac_mycard_addcard).performClick();
        BindCardActivity replace = next(card, BindCardActivity.class);
        assertEquals("修改绑定银行卡", text(replace, R.id.tv_title_middle));
        type(replace, R.id.edt_ac_addcard_cardno, "6217001234567890");
        replace.findViewById(R.id.btn_ac_addcard_ok).performClick();
        payAtGateway(awaitNext(replace, UmpActivity.class));
        assertEquals("CCB", user.getJSONObject("bankCard").getString("bankCode"));
    }

    /**
     * One user goes through three card states in turn, and the card screen is opened afresh for
     * each so that it reads the current state.
     */
    @Test
    public void myCardShowsNoPendingOrBoundCardWithItsLimits() throws Exception {
        login("张三");
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_bankcard).performClick();
        Activity none = next(main, MyCardActivity.class);
        assertTrue(LocalServer.await(() -> text(none, R.id.tv_ac_mycard_attention).equals("您还没有绑定银行卡，请先绑定银行卡")));
        assertTrue(none.findViewById(R.id.rl_ac_mycard_nocard).isShown());
        none.findViewById(R.id.rl_ac_mycard_addcard).performClick();
        assertEquals(-1, next(none, BindCardActivity.class).getIntent().getIntExtra("accountbank_state", 0));

        bindCard(0);
        main.findViewById(R.id.rl_fm_personal_bankcard).performClick();
        Activity pending = next(main, MyCardActivity.class);
        assertTrue(LocalServer.await(() -> text(pending, R.id.tv_ac_mycard_attention).equals("银行卡正在审核中，请耐心等待")));

        bindCard(1);
        user.put("usable", 10.0);
        main.findViewById(R.id.rl_fm_personal_bankcard).performClick();
        Activity bound = next(main, MyCardActivity.class);
        assertTrue(LocalServer.await(() -> text(bound, R.id.tv_ac_mycard_single).equals("50000.0元")));
        assertEquals("100000.0元", text(bound, R.id.tv_ac_mycard_day));
        // The masked number keeps the first four and last four digits of the seeded card.
        assertEquals("6222  ****  ****  2233", text(bound, R.id.tv_ac_mycard_cardNum));
        assertEquals("中国工商银行", text(bound, R.id.tv_ac_mycard_bankname));
        assertEquals("此卡暂不可换绑", text(bound, R.id.tv_ac_mycard_attention));
        // A bound card here refuses replacement: the click shows a message dialog and starts no
        // screen.
        bound.findViewById(R.id.rl_ac_mycard_addcard).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_my_card_message).isShown());
        assertNull(shadowOf(bound).getNextStartedActivity());
    }

    /**
     * Twelve log rows dated from eleven days ago up to today: even i is a recharge of 100*i and
     * odd i a withdrawal of -10*i. The first page holds 10 rows, newest first, so row 0 is i=12
     * (1200.00) and row 1 is i=11 (-110.00).
     */
    @Test
    public void fundLogShowsIncomeLeftAndExpenseRightPageByPage() throws Exception {
        login("张三");
        for (int i = 1; i <= 12; i++) {
            add("accountLogs", "type", i % 2 == 0 ? "充值" : "提现", "money", i % 2 == 0 ? 100.0 * i : -10.0 * i, "addTime", time(i - 12));
        }
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_capitallog).performClick();
        Activity log = next(main, AccountLogListActivity.class);
        assertTrue(rowsShown(log, 10));
        View income = row(log, 0);
        assertEquals("￥1200.00", text(income, R.id.tv_item_account_new_left_amount));
        assertEquals("充值", text(income, R.id.tv_item_account_new_left_type));
        // Income rows fill the left side and hide the right time block; expense rows do the
        // opposite.
        assertEquals(View.INVISIBLE, income.findViewById(R.id.rL_item_time_right).getVisibility());
        View expense = row(log, 1);
        assertEquals("- ￥110.00", text(expense, R.id.tv_item_account_new_right_amount));
        assertEquals("提现", text(expense, R.id.tv_item_account_new_right_type));
        assertEquals(View.INVISIBLE, expense.findViewById(R.id.rL_item_time_left).getVisibility());
        scrollToEnd(log);
        assertTrue(rowsShown(log, 12));
    }

    /**
     * Three subscriptions dated 40 days ago, 2 days ago and today, newest first. The 7-day period
     * drops the oldest, and the failed-status choice leaves the status-2 row.
     */
    @Test
    public void subscriptionHistoryFiltersByPeriodAndStatusAndOpensTheProject() throws Exception {
        login("张三");
        add("investments", "pid", 8, "projectName", "稳盈8号", "amount", 2000.0, "interest", 40.0, "addTime", time(-40), "status", 1);
        add("investments", "pid", 9, "projectName", "月月盈", "amount", 500.0, "interest", 0.0, "addTime", time(-2), "status", 2);
        add("investments", "pid", 7, "projectName", "稳盈7号", "amount", 1000.0, "interest", 12.5, "addTime", time(0), "status", 1);
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_financiallog).performClick();
        Activity income = next(main, IncomeInfoActivity.class);
        income.findViewById(R.id.rl_ac_incomeinfo_accountlog).performClick();
        Activity list = next(income, ProjectInvestListActivity.class);
        assertTrue(rowsShown(list, 3));
        assertEquals("稳盈7号", text(row(list, 0), R.id.tv_item_invest_project_name));
        assertEquals("12.50", text(row(list, 0), R.id.tv_item_invest_project_collectInterest));
        list.findViewById(R.id.tv_ac_projectinvestlist_day7).performClick();
        assertTrue(rowsShown(list, 2));
        list.findViewById(R.id.tv_ac_projectinvestlist_status_fail).performClick();
        assertTrue(rowsShown(list, 1));
        View failed = row(list, 0);
        assertEquals("月月盈", text(failed, R.id.tv_item_invest_project_name));
        failed.performClick();
        // Clicking a row opens its project using the row's pid, passed as the string extra "id".
        assertEquals("9", next(list, ProductDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /**
     * Three collects dated 40 days ago, 3 days ago and in 20 days; the list shows the future due
     * row first. Its interest text joins interest and addInterest, as in "30.0 + 5.0".
     */
    @Test
    public void repaymentRecordsFromTheCalendarFilterByPeriodAndStatus() throws Exception {
        login("张三");
        add("collects", "pid", 9, "projectName", "月月盈", "capital", 500.0, "interest", 5.0, "repayTime", day(-40), "status", 1);
        add("collects", "pid", 7, "projectName", "稳盈7号", "capital", 1000.0, "interest", 12.5, "repayTime", day(-3), "status", 1);
        add("collects", "pid", 8, "projectName", "稳盈8号", "capital", 2000.0, "interest", 30.0, "addInterest", 5.0, "repayTime", day(20), "status", 0);
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_calendar).performClick();
        Activity calendar = next(main, CalendarActivity.class);
        calendar.findViewById(R.id.tv_ac_calendar_collectlist).performClick();
        Activity list = next(calendar, ProjectCollectListActivity.class);
        assertTrue(rowsShown(list, 3));
        View due = row(list, 0);
        assertEquals("稳盈8号", text(due, R.id.tv_item_collect_project_name));
        assertEquals("30.0 + 5.0", text(due, R.id.tv_item_collect_project_collectinterest));
        assertEquals("2000.00", text(due, R.id.tv_item_collect_project_collectprincipal));
        assertEquals(day(20), text(due, R.id.tv_item_collect_project_date));
        list.findViewById(R.id.tv_ac_projectcollectlist_day7).performClick();
        // The period choice leaves two rows; the repaid-status choice then leaves only the collect
        // repaid three days ago.
        assertTrue(rowsShown(list, 2));
        list.findViewById(R.id.tv_ac_projectcollectlist_status_success).performClick();
        assertTrue(rowsShown(list, 1));
        View repaid = row(list, 0);
        assertEquals("稳盈7号", text(repaid, R.id.tv_item_collect_project_name));
        repaid.performClick();
        assertEquals("7", next(list, ProductDetailActivity.class).getIntent().getStringExtra("id"));
    }

    /**
     * The month totals count every collect due in the shown month, and the already figure counts
     * only repaid ones (status 1). This month gives 101 + 202 = 303 and 101; next month gives 505
     * and 0; a year later gives 404.
     */
    @Test
    public void calendarMarksTheDaysAndSumsEachMonth() throws Exception {
        login("张三");
        Calendar month = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        month.set(Calendar.DAY_OF_MONTH, 5);
        add("collects", "pid", 7, "capital", 100.0, "interest", 1.0, "repayTime", format.format(month.getTime()), "status", 1);
        // Day 25 exists in every month, so the month and year steps that follow never shift the
        // date.
        month.set(Calendar.DAY_OF_MONTH, 25);
        add("collects", "pid", 7, "capital", 200.0, "interest", 2.0, "repayTime", format.format(month.getTime()), "status", 0);
        month.add(Calendar.MONTH, 1);
        add("collects", "pid", 8, "capital", 500.0, "interest", 5.0, "repayTime", format.format(month.getTime()), "status", 0);
        month.add(Calendar.YEAR, 1);
        add("collects", "pid", 9, "capital", 400.0, "interest", 4.0, "repayTime", format.format(month.getTime()), "status", 0);
        Calendar today = Calendar.getInstance();
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_calendar).performClick();
        Activity calendar = next(main, CalendarActivity.class);
        assertTrue(LocalServer.await(() -> text(calendar, R.id.tv_calendar_back_should).equals("303.00")));
        assertEquals("101.00", text(calendar, R.id.tv_calendar_back_already));
        // Due days are listed as red dates and repaid days as gray ones. CalendarDay.from is given
        // the 0-based Calendar month here.
        assertTrue(((List<?>) field(calendar, "reddates")).contains(CalendarDay.from(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 25)));
        assertTrue(((List<?>) field(calendar, "graydates")).contains(CalendarDay.from(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 5)));

        calendar.findViewById(R.id.ibtn_calendar_day_right).performClick();
        assertTrue(LocalServer.await(() -> text(calendar, R.id.tv_calendar_back_should).equals("505.00")));
        assertEquals("0.00", text(calendar, R.id.tv_calendar_back_already));
        // Idling lets work posted by the month change finish before the year button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        calendar.findViewById(R.id.ibtn_calendar_year_right).performClick();
        assertTrue(LocalServer.await(() -> text(calendar, R.id.tv_calendar_back_should).equals("404.00")));
        // When today is in December, the month step already moved into next year, so the year
        // label is two ahead instead of one.
        assertEquals(String.valueOf(today.get(Calendar.YEAR) + 1 + (today.get(Calendar.MONTH) == 11 ? 1 : 0)), text(calendar, R.id.tv_calendar_year));
    }

    /**
     * One recharge of 900 and twelve withdrawals of 10*i, where even i succeeded (1) and odd i has
     * status 9. The timestamps rise from 1000 to 1012, so the newest withdrawal, 120.00, heads the
     * list.
     */
    @Test
    public void rechargeAndWithdrawalRecordsFilterByTypeAndStatusWithTheCursor() throws Exception {
        login("张三");
        bindCard(1);
        user.put("usable", 100.0);
        add("rechargeCash", "type", 0, "amount", 900.0, "status", 1, "addTime", time(-20), "timestamp", "1000");
        for (int i = 1; i <= 12; i++) {
            add("rechargeCash", "type", 1, "amount", 10.0 * i, "status", i % 2 == 0 ? 1 : 9, "addTime", time(i - 12), "timestamp", String.valueOf(1000 + i));
        }
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_cash).performClick();
        Activity cash = next(main, CashActivity.class);
        cash.findViewById(R.id.tv_title_right).performClick();
        Activity records = next(cash, RechargeCashActivity.class);
        assertTrue(rowsShown(records, 10));
        View last = row(records, 0);
        assertEquals("提现", text(last, R.id.tv_ac_rechargecash_type));
        assertEquals("120.00", text(last, R.id.tv_ac_rechargecash_money));
        assertEquals("成功", text(last, R.id.tv_ac_rechargecash_status));
        scrollToEnd(records);
        // Scrolling to the end loads the next page, bringing the list from 10 to 12 withdrawal
        // rows.
        assertTrue(rowsShown(records, 12));
        records.findViewById(R.id.tv_ac_recharge_cash_status_9).performClick();
        // The status-9 choice leaves the six odd-numbered withdrawals, which show as failed.
        assertTrue(rowsShown(records, 6));
        assertEquals("失败", text(row(records, 0), R.id.tv_ac_rechargecash_status));
        records.findViewById(R.id.tv_ac_recharge_cash_status_99).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the status_99 choice, the type_0 choice leaves only the 900.00 recharge.
        records.findViewById(R.id.tv_ac_recharge_cash_type_0).performClick();
        assertTrue(rowsShown(records, 1));
        assertEquals("充值", text(row(records, 0), R.id.tv_ac_rechargecash_type));
        assertEquals("900.00", text(row(records, 0), R.id.tv_ac_rechargecash_money));
    }

    /**
     * Total income is the interest of repaid collects, 30 + 12.5 = 42.50, and today's income is
     * the 12.50 repaid today. Total investment counts status-1 subscriptions, 1000 + 2000 = 3000,
     * and leaves out the status-2 one.
     */
    @Test
    public void incomeSummaryShowsTheTotalsAndOpensTheSubscriptions() throws Exception {
        login("张三");
        add("collects", "pid", 7, "capital", 1000.0, "interest", 30.0, "repayTime", day(-10), "status", 1);
        add("collects", "pid", 8, "capital", 1000.0, "interest", 12.5, "repayTime", day(0), "status", 1);
        add("collects", "pid", 8, "capital", 1000.0, "interest", 8.0, "repayTime", day(30), "status", 0);
        add("investments", "pid", 7, "amount", 1000.0, "addTime", time(-40), "status", 1);
        add("investments", "pid", 8, "amount", 2000.0, "addTime", time(-30), "status", 1);
        add("investments", "pid", 9, "amount", 500.0, "addTime", time(-20), "status", 2);
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_financiallog).performClick();
        Activity income = next(main, IncomeInfoActivity.class);
        assertTrue(LocalServer.await(() -> text(income, R.id.tv_ac_incomeinfo_sumincome).equals("42.50")));
        assertEquals("12.50元", text(income, R.id.tv_ac_incomeinfo_todayincome));
        assertEquals("3000.00元", text(income, R.id.tv_ac_incomeinfo_suminvest));
        income.findViewById(R.id.rl_ac_incomeinfo_accountlog).performClick();
        next(income, ProjectInvestListActivity.class);
    }

    /**
     * The two seeded new-user messages show unread titles in black; opening them marks them read
     * on the server and turns the titles gray.
     */
    @Test
    public void messagesAreMarkedReadWhenOpenedAndTheBadgeFollows() throws Exception {
        login("张三");
        Activity main = personalTab();
        ImageView badge = main.findViewById(R.id.iv_fm_personal_message);
        // The badge gets a background only once the unread count has arrived, hence the wait.
        assertTrue(LocalServer.await(() -> badge.getBackground() != null));
        main.findViewById(R.id.rl_fm_personal_message).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the screen can be paused, stopped and destroyed after the back
        // click.
        ActivityController<MessageListActivity> messages = Robolectric.buildActivity(MessageListActivity.class, intent).setup();
        Activity list = messages.get();
        assertTrue(rowsShown(list, 2));
        View newest = row(list, 0);
        assertEquals("新手福利已到账", text(newest, R.id.tv_item_message_title));
        assertEquals(Color.BLACK, ((TextView) newest.findViewById(R.id.tv_item_message_title)).getCurrentTextColor());
        // Idling after each click lets the work it posted run before the next row is clicked.
        for (int position : new int[]{0, 2}) {
            row(list, position).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(LocalServer.await(() -> table("messages").stream().allMatch(m -> m.getIntValue("state") == 1)));
        // The opened row shows the seed's content text.
        assertEquals(table("newUserMessages").get(1).getString("content"), text(row(list, 1), R.id.tv_item_message_content));
        assertEquals(Color.GRAY, ((TextView) row(list, 0).findViewById(R.id.tv_item_message_title)).getCurrentTextColor());

        list.findViewById(R.id.ib_title_left).performClick();
        messages.pause().stop().destroy();
        // After the message screen is closed, the tab's badge loses its background once the unread
        // count reaches zero.
        assertTrue(LocalServer.await(() -> badge.getBackground() == null));
    }

    // ---- the rules and error paths the jobs rest on ----

    @Test
    public void rechargeRulesAgreementTickLimitDeclinedPaymentAndServerError() throws Exception {
        // Covers what stops recharge before the gateway: an unticked agreement, amounts outside
        // the limit, an unpaid gateway page, and a card removed on the server.
        login("张三");
        bindCard(1);
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_recharge).performClick();
        BeforeRechargeActivity before = awaitNext(main, BeforeRechargeActivity.class);
        // Without the tick the next step only shows a toast: no screen starts and no gateway order
        // is made.
        before.findViewById(R.id.btn_ac_beforerecharge_next).performClick();
        assertEquals("您需要先同意协议才能继续!", toast());
        assertNull(shadowOf(before).getNextStartedActivity());
        assertEquals(0, gatewayOrders());

        user.put("agreement", 1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_fm_personal_recharge).performClick();
        RechargeActivity recharge = awaitNext(main, RechargeActivity.class);
        assertTrue(LocalServer.await(() -> text(recharge, R.id.tv_ac_recharge_single).equals("50000.0元")));
        View ok = recharge.findViewById(R.id.btn_ac_recharge_ok);
        // One cent over the single limit shows the limit warning and disables the button; "0" also
        // disables it but hides the warning.
        type(recharge, R.id.et_ac_recharge_cash, "50000.01");
        assertEquals("单笔充值限额50000.0元", text(recharge, R.id.tv_ac_recharge_warming));
        assertTrue(recharge.findViewById(R.id.tv_ac_recharge_warming).isShown());
        assertTrue(!ok.isEnabled());
        type(recharge, R.id.et_ac_recharge_cash, "0");
        assertTrue(!ok.isEnabled() && !recharge.findViewById(R.id.tv_ac_recharge_warming).isShown());

        type(recharge, R.id.et_ac_recharge_cash, "200");
        ok.performClick();
        Activity ump = awaitNext(recharge, UmpActivity.class);
        WebView web = (WebView) ump.<com.tencent.smtt.sdk.WebView>findViewById(R.id.webview_ac_web).getView();
        // Fetched without going through payAtGateway, the page answers 200 with no redirect. The
        // balance stays 0 and the record keeps status 0.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        assertEquals(200, page.getResponseCode());
        assertNull(page.getHeaderField("Location"));
        assertEquals(0, user.getDoubleValue("usable"), 0);
        assertEquals(0, table("rechargeCash").get(0).getIntValue("status"));

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_fm_personal_recharge).performClick();
        RechargeActivity again = awaitNext(main, RechargeActivity.class);
        assertTrue(LocalServer.await(() -> text(again, R.id.tv_ac_recharge_single).equals("50000.0元")));
        // The card is removed on the server after the screen has loaded, so the refusal comes from
        // the server's answer rather than from the screen's own checks.
        user.remove("bankCard");
        type(again, R.id.et_ac_recharge_cash, "100");
        again.findViewById(R.id.btn_ac_recharge_ok).performClick();
        assertTrue(LocalServer.await(() -> toast().equals("请先绑定银行卡")));
        assertNull(shadowOf(again).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // The title's right button opens the record list on recharges (extra 0).
        again.findViewById(R.id.tv_title_right).performClick();
        assertEquals(0, next(again, RechargeCashActivity.class).getIntent().getIntExtra("type_recharge_cash", -1));
    }

    @Test
    public void withdrawalRulesAmountUpToTheBalanceAndServerError() throws Exception {
        // The amount may equal the balance but not exceed it; an input starting with a dot is
        // cleared.
        login("张三");
        bindCard(1);
        user.put("usable", 100.0);
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_cash).performClick();
        CashActivity cash = next(main, CashActivity.class);
        View ok = cash.findViewById(R.id.btn_ac_cash_ok);
        type(cash, R.id.et_ac_cash_cash, "100.01");
        assertTrue(!ok.isEnabled());
        type(cash, R.id.et_ac_cash_cash, ".5");
        assertEquals("", text(cash, R.id.et_ac_cash_cash));
        assertTrue(!ok.isEnabled());
        type(cash, R.id.et_ac_cash_cash, "100");
        assertTrue(ok.isEnabled());
        // Lowering the balance on the server after the button is enabled makes the server refuse
        // the withdrawal, so no screen starts and no gateway order is made.
        user.put("usable", 20.0);
        ok.performClick();
        assertTrue(LocalServer.await(() -> toast().equals("可用余额不足")));
        assertNull(shadowOf(cash).getNextStartedActivity());
        assertEquals(0, gatewayOrders());
        // with no card saved the screen opens without a tail number
        App.getPreferences().edit().remove("accountbank_cardno").apply();
        UiHelper.showCashActivity(main, "20.00");
        assertEquals("尾号", text(next(main, CashActivity.class), R.id.tv_ac_cash_bank_num));
    }

    @Test
    public void bindCardRulesNumberLengthAndAnUnsupportedBank() throws Exception {
        // An empty number and a 15-digit number are rejected by the screen before any gateway
        // order. A 16-digit number with a prefix the server does not accept is refused after the
        // request, and no card is saved.
        login("张三");
        Activity main = personalTab();
        main.findViewById(R.id.rl_fm_personal_bankcard).performClick();
        Activity card = next(main, MyCardActivity.class);
        assertTrue(LocalServer.await(() -> text(card, R.id.tv_ac_mycard_attention).equals("您还没有绑定银行卡，请先绑定银行卡")));
        card.findViewById(R.id.rl_ac_mycard_addcard).performClick();
        BindCardActivity bind = next(card, BindCardActivity.class);
        View ok = bind.findViewById(R.id.btn_ac_addcard_ok);
        ok.performClick();
        assertEquals("请输入银行卡号", toast());
        shadowOf(Looper.getMainLooper()).idle();
        type(bind, R.id.edt_ac_addcard_cardno, "622202020011223");
        ok.performClick();
        assertEquals("银行卡号格式有误!", toast());
        assertEquals(0, gatewayOrders());
        shadowOf(Looper.getMainLooper()).idle();
        type(bind, R.id.edt_ac_addcard_cardno, "6200000000000000");
        ok.performClick();
        assertTrue(LocalServer.await(() -> toast().equals("暂不支持该银行卡")));
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertNull(user.get("bankCard"));
    }
}
