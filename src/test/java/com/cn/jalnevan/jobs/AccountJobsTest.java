/*
 * Robolectric tests that drive the account screens against the replacement server: password and
 * SMS login, registration, password recovery, real-name check, phone change, shipping address,
 * log-out, session expiry and the gesture lock. Users are seeded straight into the server's
 * tables, views are driven by id, and await polls the main looper until a condition holds before
 * toasts, preferences and server records are checked. Captcha and SMS codes are read back from the
 * server's captchas table and LOG, so flows that need them can finish. Where the checks read the
 * seeded JSONObject afterwards, they rely on the server changing that same object.
 */
package com.cn.jalnevan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cn.jalnevan.AppHost;
import com.cn.jalnevan.LocalServer;
import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.ui.activity.community.TopicDetailActivity;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.ui.activity.personal.AddressManagerActivity;
import com.cn.jalnevan.ui.activity.setting.AccountSettingActivity;
import com.cn.jalnevan.ui.activity.setting.ChanegBindPoneNumberActivity;
import com.cn.jalnevan.ui.activity.setting.FindPasswordActivity;
import com.cn.jalnevan.ui.activity.setting.GestureEditActivity;
import com.cn.jalnevan.ui.activity.setting.GestureVerifyActivity;
import com.cn.jalnevan.ui.activity.setting.LoginActivity;
import com.cn.jalnevan.ui.activity.setting.ModifyMobileStep2Activity;
import com.cn.jalnevan.ui.activity.setting.NameIdentifyActivity;
import com.cn.jalnevan.ui.activity.setting.RegisterActivity;
import com.cn.jalnevan.util.VolleyUtil;
import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** The account and security jobs, from the app's screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        // This runs first, so the previous test's replies have landed and the server is back to
        // its seed before this test adds users or tokens.
        LocalServer.start();
        // As in StartTest, marking the guide as seen keeps starts from showing it.
        App.getPreferencesByName("guide1.3.3").edit().putBoolean("guide_is_first", true).apply();
        // unlockWithTheGesture later sets this background time six seconds into the past to bring
        // up the gesture screen. Each test starts it from 0 here.
        App.map.put("backgroundtime", 0L);
        // VolleyUtil is given the app context before any screen sends a Volley request through it.
        VolleyUtil.sContext = App.sContext;
    }

    // ---- the server's state ----

    private static List<JSONObject> table(String name) {
        return ApiServer.table(name);
    }

    private static JSONObject user(String mobile) {
        // The tests treat a null result as "no such user", for example after a refused
        // registration.
        return ApiServer.find("users", "mobile", mobile);
    }

    @SuppressWarnings("unchecked")
    private static JSONObject session(String token) throws Exception {
        // This reads the server's private static TOKENS map by reflection; it maps a token to the
        // user record it was issued for. A token the server does not hold gives null, which fails
        // the equality checks.
        Field tokens = ApiServer.class.getDeclaredField("TOKENS");
        tokens.setAccessible(true);
        return ((Map<String, JSONObject>) tokens.get(null)).get(token);
    }

    /** The code of the captcha image last fetched. */
    private static String captcha() throws Exception {
        // The newest captcha is the last row. If no captcha has been fetched yet, get(-1) throws,
        // so tests call awaitCaptcha first.
        List<JSONObject> captchas = table("captchas");
        return captchas.get(captchas.size() - 1).getString("code");
    }

    /** The last SMS code sent to the phone. */
    private static String sms(String mobile) {
        // This scans the whole LOG and keeps the last match, so a resent code wins. The trailing
        // space in the prefix keeps one mobile from matching a longer one.
        String code = null;
        for (String line : ApiServer.LOG) {
            if (line.startsWith("SMS " + mobile + " ")) {
                // The code is the text after the line's last space. Null is returned when no SMS
                // was logged for that phone, and the await loops poll for that.
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    private static JSONObject newUser(String mobile, String password) throws Exception {
        // The uid is the low 16 bits of the mobile's hashCode, so it is 0 to 65535 and never
        // negative. The invite code is "JN" plus the mobile from index 7, so "13800000003" gives
        // "JN0003". A seeded user starts with 500.0 usable, which the login tests read back as
        // "500.00".
        JSONObject user = new JSONObject().fluentPut("uid", mobile.hashCode() & 0xffff).fluentPut("mobile", mobile)
                .fluentPut("password", password).fluentPut("realName", "").fluentPut("identifyCard", "").fluentPut("usable", 500.0)
                .fluentPut("frozen", 0.0).fluentPut("inviteCode", "JN" + mobile.substring(7)).fluentPut("email", "")
                .fluentPut("quickInverst", 0).fluentPut("isNew", 1);
        // The forum id simply mirrors the uid.
        user.put("bbsUid", user.get("uid"));
        // The record goes into the server's live users table, so the server finds it at once and
        // later changes show on this same object.
        table("users").add(user);
        return user;
    }

    /** A user logged in as LoginActivity stores the login. */
    private static JSONObject loggedIn(String mobile) throws Exception {
        // Every user logged in this way has the password "abc123", and the token is issued by the
        // server itself, so its requests are accepted.
        JSONObject user = newUser(mobile, "abc123");
        String token = ApiServer.issueToken(user);
        // These are the preferences a login leaves, with real-name state and quick-invest at "0",
        // so screens start logged in without going through LoginActivity.
        App.getPreferences().edit().putString("userinfo_accesstoken", token).putString("userinfo_uid", user.getString("uid"))
                .putString("userinfo_username", mobile).putString("userinfo_mobile", mobile)
                .putString("userinfo_isrealnamestate", "0").putString("userinfo_quickInverst", "0").putBoolean("isload", true).apply();
        return user;
    }

    // ---- the screens ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Past the screens' double-click guards (on the wall clock). */
    private static void pause() throws InterruptedException {
        // The sleep is real time, just over one second, because Robolectric's paused looper clock
        // does not move the guards' wall clock; the idle then runs what was posted meanwhile.
        Thread.sleep(1050);
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // If nothing was started the intent is null and the test fails here, not with a
        // NullPointerException below.
        assertNotNull(intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity named by the intent is built with that same intent, so it sees the extras,
        // and taken through setup to resumed.
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity consumes the recorded start, so two calls look at two different
        // starts.
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static String nextName(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null result means nothing was started since the last read; reading also consumes the
        // start.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle runs work the click posted, but replies still on the network need await.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the dialog with this title (DialogBundle.AlertDialog). */
    private static void awaitDialog(String title) throws Exception {
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView shown = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_dialog_bundle_title);
            // This is true only once the latest dialog is showing and its title view holds exactly
            // this title; a dialog without that view counts as not yet.
            return shown != null && dialog.isShowing() && title.equals(shown.getText().toString());
        });
    }

    /** Taps a button of the dialog on screen (DialogBundle.AlertDialog). */
    private static void dialog(String title, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Unlike awaitDialog this does not wait, so the dialog must already be on screen.
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_dialog_bundle_title)).getText().toString());
        dialog.findViewById(button).performClick();
        idle();
    }

    /** LocalServer.await, with patience for a busy machine (30 s). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // This makes up to three rounds of LocalServer.await, each about 10 s of polling, and
        // stops at the first success.
        boolean met = false;
        for (int i = 0; i < 3 && !met; i++) {
            met = LocalServer.await(condition);
        }
        // On failure, the assertion message carries the latest toast, which is what the screen
        // last reported.
        assertTrue("latest toast: " + toast(), met);
    }

    /** Waits for the captcha image the screen shows (Glide tags the view with its request). */
    private static void awaitCaptcha(Activity activity, int image) throws Exception {
        // A non-null tag on the image view means Glide has started a request for it.
        await(() -> activity.findViewById(image).getTag() != null);
    }

    /** The address of the captcha image the screen loads (the model of Glide's request on the view). */
    private static String captchaUrl(Activity activity, int image) throws Exception {
        Object request = activity.findViewById(image).getTag();
        // The private field "model" of that request holds the address it loads. A view with no tag
        // throws here, so awaitCaptcha comes first.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(request);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String fetch(String url) throws Exception {
        // The \A delimiter makes next() return the whole body as one token; an empty body would
        // throw NoSuchElementException.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /** Draws the pattern (points 1 to 9, row by row) on the gesture pad of the screen. */
    private static void draw(Activity activity, int... points) {
        // The pad is the first child of the first child of gesture_container.
        View pad = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0)).getChildAt(0);
        // All events share one timestamp.
        long t = SystemClock.uptimeMillis();
        // There are n+1 events for n points: DOWN on the first point, MOVE on each later point,
        // and UP again on the last point. At least one point is needed, or the index goes to -1.
        for (int i = 0; i <= points.length; i++) {
            int p = points[Math.min(i, points.length - 1)] - 1;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Point p sits at column (p-1)%3 and row (p-1)/3, at that cell's centre. For point 6,
            // p is 5, the column is 2 and the row is 1, so x is 5/6 of the width and y is 3/6 of
            // the height.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, pad.getWidth() * (1 + 2 * (p % 3)) / 6f, pad.getHeight() * (1 + 2 * (p / 3)) / 6f, 0));
        }
        idle();
    }

    // ---- the jobs ----

    @Test
    public void logInWithAPassword() throws Exception {
        JSONObject user = newUser("13800000001", "abc123");
        // The test opens the login screen from the personal tab, as a user who is not logged in
        // would.
        MainActivityCopy main = (MainActivityCopy) AppHost.launch(new Intent(Intent.ACTION_MAIN), MainActivityCopy.class);
        click(main, R.id.rb_activity_main3_personal);
        LoginActivity login = next(main);
        type(login, R.id.et_ac_login_username, "13800000001");
        type(login, R.id.et_ac_login_password, "abc123");
        // The pause keeps the login click from being dropped by the button's double-click guard.
        pause();
        click(login, R.id.btn_ac_login_login);
        // The dialog is how the test knows the login reply was handled; the checks below read what
        // that reply stored.
        awaitDialog("立刻前去设置手势密码");

        String token = App.get("userinfo_accesstoken", "");
        // The stored token must map on the server to the very user seeded above.
        assertEquals(user, session(token));
        assertTrue(App.get("isload", false));
        assertEquals(user.getString("uid"), App.get("userinfo_uid", ""));
        assertEquals("13800000001", App.get("userinfo_username", ""));
        assertEquals("0", App.get("userinfo_isnew", ""));
        // The seeded 500.0 balance is stored formatted with two decimals.
        assertEquals("500.00", App.get("accountobj_usable", ""));
        // After logging in, the personal tab stays selected on the main screen that started the
        // flow.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_activity_main3_personal)).isChecked());

        // Declining this dialog must lead to GestureEditActivity and close the login screen.
        dialog("立刻前去设置手势密码", R.id.tv_dialog_bundle_negative);
        assertEquals(GestureEditActivity.class.getName(), nextName(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInWithAnSmsCode() throws Exception {
        JSONObject user = newUser("13800000002", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        pause();
        // Switching to the one-time-code form fetches a captcha image.
        click(login, R.id.tv_ac_login_onetime);
        awaitCaptcha(login, R.id.iv_ac_login_imagecode);
        // The first captcha row's token builds the image address on the server, and the
        // content-type check shows it serves a PNG.
        String image = System.getProperty("jalnevan.server") + "AppApi/v1.2.0/authImage?token=" + table("captchas").get(0).getString("token");
        assertEquals("image/png", new URL(image).openConnection().getContentType());
        type(login, R.id.et_ac_login_phoneNum, "13800000002");
        type(login, R.id.edt_ac_login_imagecode, captcha());
        pause();
        // After the code is sent, the button shows a countdown ending in " s" and takes no clicks.
        expect(login, R.id.bt_login_get_messagecode, "验证码已发送");
        assertTrue(text(login, R.id.bt_login_get_messagecode).endsWith(" s"));
        assertFalse(login.findViewById(R.id.bt_login_get_messagecode).isClickable());

        // The code is taken from the server's SMS log, and typing it enables the one-time login
        // button.
        type(login, R.id.et_ac_login_onetime_password, sms("13800000002"));
        assertTrue(login.findViewById(R.id.btn_ac_login_onetime).isEnabled());
        pause();
        click(login, R.id.btn_ac_login_onetime);
        awaitDialog("立刻前去设置手势密码");
        assertEquals(user, session(App.get("userinfo_accesstoken", "")));
        assertTrue(App.get("isload", false));
        assertEquals("500.00", App.get("accountobj_usable", ""));
    }

    @Test
    public void register() throws Exception {
        // The inviter's invite code is typed later, so the new user should record the inviter's
        // uid.
        JSONObject inviter = newUser("13800000003", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        pause();
        click(login, R.id.tv_ac_login_register);
        RegisterActivity register = next(login);
        awaitCaptcha(register, R.id.iv_ac_register_imagecode);

        click(register, R.id.tv_ac_register_haveconfirm);
        Activity agreement = next(register);
        // The SDK WebView's getView is cast to the platform WebView so Robolectric's shadow can
        // report the last URL it loaded.
        String page = shadowOf((android.webkit.WebView) ((WebView) agreement.findViewById(R.id.webview_ac_protocol)).getView()).getLastLoadedUrl();
        // With jalnevan.server set, the agreement loads from the replacement server, and its page
        // must contain the agreement title.
        assertEquals(System.getProperty("jalnevan.server") + "user/protocol", page);
        assertTrue(fetch(page).contains("用户注册协议"));
        // without the setting, the agreement's own address
        String server = System.clearProperty("jalnevan.server");
        try {
            click(register, R.id.tv_ac_register_haveconfirm);
            assertTrue(shadowOf((android.webkit.WebView) ((WebView) next(register).findViewById(R.id.webview_ac_protocol)).getView()).getLastLoadedUrl().startsWith("https://"));
        } finally {
            System.setProperty("jalnevan.server", server);
        }

        type(register, R.id.edt_ac_register_username, "13900000004");
        type(register, R.id.edt_ac_register_imagecode, captcha());
        click(register, R.id.tv_ac_register_sendphonecode);
        // The log line is the sign that the send request reached the server, so the code can be
        // typed.
        await(() -> sms("13900000004") != null);
        type(register, R.id.edt_ac_register_phonecode, sms("13900000004"));
        type(register, R.id.edt_ac_register_password, "pass1234");
        type(register, R.id.edt_ac_register_password2, "pass1234");
        type(register, R.id.edt_ac_register_invitationcode, inviter.getString("inviteCode"));
        ((CheckBox) register.findViewById(R.id.checkbox_ac_register)).setChecked(true);
        click(register, R.id.btn_ac_register_register);
        // The test waits for both the server's new row and the screen closing.
        await(() -> user("13900000004") != null && register.isFinishing());

        assertEquals("注册成功", toast());
        // Registration closes the screen without starting another one.
        assertNull(nextName(register));
        JSONObject created = user("13900000004");
        assertEquals("pass1234", created.getString("password"));
        assertEquals(inviter.get("uid"), created.get("inviter"));
        // Unlike a seeded user, a newly registered user starts with nothing usable.
        assertEquals(0.0, created.getDoubleValue("usable"), 0);
    }

    @Test
    public void recoverTheLoginPassword() throws Exception {
        JSONObject user = newUser("13800000004", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        pause();
        click(login, R.id.tv_ac_login_findpassword);
        FindPasswordActivity find = next(login);
        awaitCaptcha(find, R.id.iv_ac_findpassword_imagecode);
        type(find, R.id.edt_ac_findpassword_username, "13800000004");
        type(find, R.id.edt_ac_findpassword_imagecode, captcha());
        click(find, R.id.btn_ac_findpassword_getphonecode);
        await(() -> sms("13800000004") != null);
        type(find, R.id.edt_ac_findpassword_phonecode, sms("13800000004"));
        type(find, R.id.edt_ac_findpassword_password, "newpass99");
        click(find, R.id.btn_ac_findpassword_ok);
        // Finishing the screen is the sign that the server accepted the code and the new password.
        await(find::isFinishing);
        assertEquals("密码修改成功", toast());
        // The server changed the password on the seeded object itself.
        assertEquals("newpass99", user.getString("password"));

        // After success, the screen starts login, where the new password must work.
        LoginActivity again = next(find);
        type(again, R.id.et_ac_login_username, "13800000004");
        type(again, R.id.et_ac_login_password, "newpass99");
        click(again, R.id.btn_ac_login_login);
        await(() -> App.get("isload", false));
        assertEquals(user, session(App.get("userinfo_accesstoken", "")));
    }

    @Test
    public void realNameVerification() throws Exception {
        JSONObject user = loggedIn("13800000005");
        AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // Before verification, the row shows the unverified label.
        assertEquals("未认证", text(setting, R.id.tv_ac_accountset_nameidentify));
        click(setting, R.id.rl_ac_accountset_quickinverst);
        // Quick invest without a real name brings up this dialog, and its positive button leads to
        // NameIdentifyActivity.
        dialog("请先实名认证,才能开通快捷投资~", R.id.tv_dialog_bundle_positive);
        NameIdentifyActivity identify = next(setting);
        type(identify, R.id.edt_ac_nameidentify_name, "王小明");
        // The ID ends in a lower-case x; the checks below expect the server to store it
        // upper-cased.
        type(identify, R.id.edt_ac_nameidentify_id, "11010119900101123x");
        click(identify, R.id.btn_ac_nameidentify_ok);
        await(identify::isFinishing);

        assertEquals("认证成功", toast());
        assertEquals("王小明", user.getString("realName"));
        assertEquals("11010119900101123X", user.getString("identifyCard"));
        assertEquals("1", App.get("userinfo_isrealnamestate", ""));
        // Only the name's last character is kept, with the rest shown as "**", both in preferences
        // and on the row.
        assertEquals("**明", App.get("userinfo_realname", ""));
        assertEquals("**明", text(setting, R.id.tv_ac_accountset_nameidentify));
        click(setting, R.id.rl_ac_accountset_nameidentify);
        // Once verified, the row opens no screen.
        assertNull(nextName(setting));
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        JSONObject user = loggedIn("13800000006");
        AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        assertEquals("13800000006", text(setting, R.id.tv_ac_accountset_linkphone));
        click(setting, R.id.rl_ac_accountset_linkphone);
        ChanegBindPoneNumberActivity step1 = next(setting);
        assertEquals("13800000006", text(step1, R.id.tv_ac_modify1_moblie_currentmobile));
        awaitCaptcha(step1, R.id.iv_ac_modify1_mobile_imagecode);
        // The first step's captcha address carries the current mobile as its str parameter.
        assertTrue(captchaUrl(step1, R.id.iv_ac_modify1_mobile_imagecode).endsWith("&str=13800000006"));
        type(step1, R.id.edt_ac_modify1_mobile_imagecode, captcha());
        click(step1, R.id.btn_ac_modify1_mobile_getphonecode);
        await(() -> sms("13800000006") != null);
        type(step1, R.id.edt_ac_modify1_mobile_phonecode, sms("13800000006"));
        click(step1, R.id.btn_ac_modify1_mobile_ok);
        // Step one finishing means the server accepted the code sent to the current phone.
        await(step1::isFinishing);

        ModifyMobileStep2Activity step2 = next(step1);
        awaitCaptcha(step2, R.id.iv_ac_modify2_mobile_imagecode);
        type(step2, R.id.edt_ac_modify2_mobile_newmobile, "13900000006");
        type(step2, R.id.edt_ac_modify2_mobile_imagecode, captcha());
        click(step2, R.id.btn_ac_modify2_mobile_getphonecode);
        await(() -> sms("13900000006") != null);
        // The test also waits for the send toast, so that reply is handled before the code is
        // typed.
        await(() -> "验证码已发送".equals(toast()));
        type(step2, R.id.edt_ac_modify2_mobile_phonecode, sms("13900000006"));
        click(step2, R.id.btn_ac_modify2_mobile_ok);
        await(step2::isFinishing);

        assertEquals("绑定手机修改成功", toast());
        // Changing the phone ends at the login screen.
        assertEquals(LoginActivity.class.getName(), nextName(step2));
        assertEquals("13900000006", user.getString("mobile"));
    }

    @Test
    public void shippingAddress() throws Exception {
        JSONObject user = loggedIn("13800000007");
        // An address is seeded on the user, and the screen must fill its fields from it.
        user.put("address", new JSONObject().fluentPut("name", "李四").fluentPut("mobile", "13800000007")
                .fluentPut("detail", "北京市海淀区中关村大街1号").fluentPut("remark", ""));
        AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        click(setting, R.id.rl_ac_accountset_change_address);
        AddressManagerActivity address = next(setting);
        // The fields fill only after the server's reply, hence the wait.
        await(() -> text(address, R.id.edt_ac_address_name).equals("李四"));
        assertEquals("北京市海淀区中关村大街1号", text(address, R.id.edt_ac_address_address));
        type(address, R.id.edt_ac_address_mobile, "13700000007");
        type(address, R.id.edt_ac_address_address, "上海市浦东新区世纪大道100号");
        type(address, R.id.edt_ac_address_remark, "工作日送货");
        click(address, R.id.btn_ac_address_ok);
        await(address::isFinishing);

        assertEquals("收货地址修改操作成功...", toast());
        // The server replaced the address on the same user record.
        JSONObject saved = user.getJSONObject("address");
        assertEquals("李四", saved.getString("name"));
        assertEquals("13700000007", saved.getString("mobile"));
        assertEquals("上海市浦东新区世纪大道100号", saved.getString("detail"));
        assertEquals("工作日送货", saved.getString("remark"));
    }

    @Test
    public void logOut() throws Exception {
        loggedIn("13800000008");
        // A gesture is stored too, so the test can check that log-out clears the gesture
        // preferences.
        App.getPreferencesByName("gesture").edit().putString("point_gesture", "1236").putBoolean("GESTURE_IS_SET", true).apply();
        MainActivityCopy main = Robolectric.buildActivity(MainActivityCopy.class).setup().get();
        click(main, R.id.rb_activity_main3_personal);
        click(main, R.id.iv_fm_personal_setting);
        AccountSettingActivity setting = next(main);
        click(setting, R.id.btn_ac_accountset_unlogin);
        // Confirming the dialog is what logs out; cancelling it would leave the login stored.
        dialog("真的要离开么?", R.id.tv_dialog_bundle_positive);

        assertTrue(((RadioButton) main.findViewById(R.id.rb_activity_main3_home)).isChecked());
        assertFalse(App.get("isload", false));
        assertEquals("", App.get("userinfo_accesstoken", ""));
        assertTrue(App.getPreferencesByName("gesture").getAll().isEmpty());
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with a flag saying it came from the main screen.
        assertTrue(login.getBooleanExtra("intent_login_from_main", false));
        assertTrue(setting.isFinishing());
    }

    /** The login as the server forgot it: each request path wipes the stored login and gesture. */
    private static void assertLoginWiped() throws Exception {
        // The test polls until isload is false, then expects an empty token and empty gesture
        // preferences.
        await(() -> !App.get("isload", false));
        assertEquals("", App.get("userinfo_accesstoken", ""));
        assertTrue(App.getPreferencesByName("gesture").getAll().isEmpty());
    }

    private static void loggedInWithGesture(String mobile) throws Exception {
        loggedIn(mobile);
        // The pattern 1-2-3-6 is stored as the string "1236", matching what draw enters.
        App.getPreferencesByName("gesture").edit().putString("point_gesture", "1236").putBoolean("GESTURE_IS_SET", true).apply();
    }

    @Test
    public void sessionExpiryWipesTheLogin() throws Exception {
        loggedInWithGesture("13800000009");
        MainActivityCopy main = Robolectric.buildActivity(MainActivityCopy.class).setup().get();
        // The test waits for the first account load, so that reply cannot land after the reseed
        // below.
        await(() -> !App.get("accountobj_usable", "").isEmpty());
        // A real second passes so the tab click is not swallowed by the double-click guard.
        Thread.sleep(1000);
        idle();

        // OkAPI/StrCall: the personal tab refreshes the account
        ApiServer.load();
        click(main, R.id.rb_activity_main3_personal);
        assertLoginWiped();
        assertEquals("请先登录", toast());

        // VolleyUtil: the financial tab reloads the project lists
        loggedInWithGesture("13800000009");
        // Reseeding once more makes the server forget the fresh token.
        ApiServer.load();
        click(main, R.id.rb_activity_main3_financial);
        assertLoginWiped();

        // Retrofit/RxUtil: the address screen asks for the address
        loggedInWithGesture("13800000009");
        ApiServer.load();
        // Building the screen is enough to send its address request.
        Robolectric.buildActivity(AddressManagerActivity.class).setup();
        assertLoginWiped();
        assertEquals("请先登录", toast());
    }

    @Test
    public void setChangeAndCancelTheGesture() throws Exception {
        loggedIn("13800000010");
        AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        assertEquals("设置手势密码", text(setting, R.id.tv_ac_accountseting_gesture));
        click(setting, R.id.rl_ac_me_set_gesture);
        GestureEditActivity edit = next(setting);
        // The first draw only asks for the pattern again.
        draw(edit, 1, 2, 3, 6);
        assertEquals(edit.getString(R.string.screens_gesture_again), text(edit, R.id.text_tip));
        draw(edit, 1, 2, 3, 6);
        // The second, matching draw saves the pattern and closes the editor.
        assertTrue(edit.isFinishing());
        assertEquals("1236", App.getPreferencesByName("gesture").getString("point_gesture", ""));
        assertTrue(App.getPreferencesByName("gesture").getBoolean("GESTURE_IS_SET", false));
        assertEquals("取消手势密码", text(setting, R.id.tv_ac_accountseting_gesture));
        assertTrue(setting.findViewById(R.id.rl_ac_accountset_change_gesture).isShown());

        click(setting, R.id.rl_ac_accountset_change_gesture);
        edit = next(setting);
        // Changing the gesture takes the same two matching draws and overwrites the stored
        // pattern.
        draw(edit, 7, 8, 9, 6);
        draw(edit, 7, 8, 9, 6);
        assertEquals("7896", App.getPreferencesByName("gesture").getString("point_gesture", ""));

        click(setting, R.id.rl_ac_me_set_gesture);
        // With a gesture set, the same row now cancels it instead of opening an editor.
        assertNull(nextName(setting));
        assertFalse(App.getPreferencesByName("gesture").getBoolean("GESTURE_IS_SET", true));
        assertEquals("设置手势密码", text(setting, R.id.tv_ac_accountseting_gesture));
        assertFalse(setting.findViewById(R.id.rl_ac_accountset_change_gesture).isShown());
    }

    @Test
    public void unlockWithTheGesture() throws Exception {
        loggedInWithGesture("13800000011");
        GestureVerifyActivity verify = (GestureVerifyActivity) AppHost.launch(new Intent(Intent.ACTION_MAIN), GestureVerifyActivity.class);
        assertEquals("13800000011", text(verify, R.id.text_username));
        // Three points do not match the stored four-point pattern.
        draw(verify, 1, 2, 3);
        assertEquals("密码错误", text(verify, R.id.text_tip));
        // The looper clock moves on one second before the next try.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(verify, 1, 2, 3, 6);
        // The correct pattern closes the lock screen and goes on to the main screen.
        assertTrue(verify.isFinishing());
        MainActivityCopy main = next(verify);

        // back after more than 5 s elsewhere, on each base class
        for (Class<? extends Activity> screen : new Class[]{MainActivityCopy.class, AccountSettingActivity.class, TopicDetailActivity.class}) {
            // Each screen is stopped, given a background time in the past, then restarted, and it
            // must start GestureVerifyActivity.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            controller.pause().stop();
            // The time is set 6000 ms back, one second past the limit.
            App.map.put("backgroundtime", System.currentTimeMillis() - 6000);
            controller.restart().start().resume();
            assertEquals(GestureVerifyActivity.class.getName(), nextName(controller.get()));
        }

        click(verify, R.id.text_forget_gesture);
        Intent login = shadowOf(verify).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The forgotten-gesture path starts login with jumpTag set to "TAG_FORGET".
        assertEquals("TAG_FORGET", login.getStringExtra("jumpTag"));
    }

    // ---- the rules these jobs rest on ----

    /** Clicks the button and expects this message of the screen (or of the server). */
    private static void expect(Activity activity, int button, String message) throws Exception {
        click(activity, button);
        // This returns as soon as the latest toast equals the message, even if that toast was left
        // from before the click.
        await(() -> message.equals(toast()));
    }

    private static String wrong(String code) {
        // This gives a four-digit code other than the real one: "0000", or "1111" when the real
        // code is "0000".
        return code.equals("0000") ? "1111" : "0000";
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersRefusal() throws Exception {
        newUser("13800000012", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button starts disabled, but performClick still runs its listener, giving the
        // empty-account message.
        assertFalse(login.findViewById(R.id.btn_ac_login_login).isEnabled());
        expect(login, R.id.btn_ac_login_login, "账号不能为空!");
        type(login, R.id.et_ac_login_username, "13800000012");
        pause();
        expect(login, R.id.btn_ac_login_login, "密码不能为空!");
        type(login, R.id.et_ac_login_password, "abc124");
        pause();
        // The wrong password reaches the server, whose refusal shows as a toast, and nothing is
        // stored.
        expect(login, R.id.btn_ac_login_login, "账号或密码错误");
        assertFalse(App.get("isload", false));

        pause();
        click(login, R.id.tv_ac_login_onetime);
        awaitCaptcha(login, R.id.iv_ac_login_imagecode);
        // These are, in order, an empty phone, a short phone, a missing captcha, a three-character
        // captcha and a wrong captcha.
        String[][] cases = {{"", "", "手机号码不能为空"}, {"1380000", "", "输入的手机号码格式有误"},
                {"13800000012", "", "图形验证码不能为空"}, {"13800000012", "123", "图形验证码格式有误"},
                {"13800000012", wrong(captcha()), "图形验证码错误"}};
        for (String[] c : cases) {
            type(login, R.id.et_ac_login_phoneNum, c[0]);
            type(login, R.id.edt_ac_login_imagecode, c[1]);
            // Each case pauses first so the send-code button's guard does not drop the click.
            pause();
            expect(login, R.id.bt_login_get_messagecode, c[2]);
        }
        // None of the cases sent an SMS.
        assertTrue(ApiServer.LOG.isEmpty());
        type(login, R.id.et_ac_login_onetime_password, "123");
        // A three-character code leaves the one-time login button disabled.
        assertFalse(login.findViewById(R.id.btn_ac_login_onetime).isEnabled());
    }

    @Test
    public void registerChecksItsInputAndShowsTheServersRefusal() throws Exception {
        newUser("13800000013", "abc123");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        awaitCaptcha(register, R.id.iv_ac_register_imagecode);
        // Before click i, values[i] goes into fields[i-1], so each step fixes the previous
        // message's cause and brings up the next. Step 1 types "1390000", step 2 the full mobile,
        // step 3 the captcha, and so on.
        int[] fields = {R.id.edt_ac_register_username, R.id.edt_ac_register_username, R.id.edt_ac_register_imagecode,
                R.id.edt_ac_register_phonecode, R.id.edt_ac_register_password, R.id.edt_ac_register_password2, R.id.edt_ac_register_password2};
        String[] values = {"", "1390000", "13900000013", captcha(), "1234", "pass1234", "pass4321", "pass1234"};
        String[] messages = {"手机号码不能为空", "输入的手机号码格式有误", "图形验证码不能为空", "手机验证码不能为空", "密码不能为空",
                "请再次确认登陆密码", "两次密码输入不一致", "请确认勾选新用户注册协议"};
        for (int i = 0; i < messages.length; i++) {
            if (i > 0) {
                type(register, fields[i - 1], values[i]);
            }
            expect(register, R.id.btn_ac_register_register, messages[i]);
        }
        ((CheckBox) register.findViewById(R.id.checkbox_ac_register)).setChecked(true);
        // With every field passing locally, the server rejects the made-up phone code, so no user
        // is created and the screen stays open.
        expect(register, R.id.btn_ac_register_register, "短信验证码错误");
        assertNull(user("13900000013"));
        assertFalse(register.isFinishing());

        type(register, R.id.edt_ac_register_username, "13800000013");
        // An already registered mobile is refused when a code is requested.
        expect(register, R.id.tv_ac_register_sendphonecode, "该手机号已注册");
        // No SMS was sent by any step of this test.
        assertTrue(ApiServer.LOG.isEmpty());
    }

    @Test
    public void findPasswordChecksTheNewPasswordAndTheSmsCode() throws Exception {
        JSONObject user = newUser("13800000014", "abc123");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        awaitCaptcha(find, R.id.iv_ac_findpassword_imagecode);
        expect(find, R.id.btn_ac_findpassword_getphonecode, "手机号码不能为空");
        type(find, R.id.edt_ac_findpassword_username, "13800000014");
        type(find, R.id.edt_ac_findpassword_imagecode, captcha());
        type(find, R.id.edt_ac_findpassword_phonecode, "1234");
        type(find, R.id.edt_ac_findpassword_password, "abc");
        // A password that is too short and one containing an underscore both get the format
        // message.
        expect(find, R.id.btn_ac_findpassword_ok, "密码格式错误");
        type(find, R.id.edt_ac_findpassword_password, "abc_12345");
        expect(find, R.id.btn_ac_findpassword_ok, "密码格式错误");
        type(find, R.id.edt_ac_findpassword_password, "abc12345");
        // A well-formed password reaches the server, which rejects the unsent code and leaves the
        // password as it was.
        expect(find, R.id.btn_ac_findpassword_ok, "短信验证码错误");
        assertEquals("abc123", user.getString("password"));
        assertFalse(find.isFinishing());
    }

    @Test
    public void realNameChecksTheNameAndIdNumber() throws Exception {
        JSONObject user = loggedIn("13800000015");
        NameIdentifyActivity identify = Robolectric.buildActivity(NameIdentifyActivity.class).setup().get();
        expect(identify, R.id.btn_ac_nameidentify_ok, "请输入您的真实姓名!");
        type(identify, R.id.edt_ac_nameidentify_name, "王小明");
        expect(identify, R.id.btn_ac_nameidentify_ok, "请输入身份证号!");
        // Ten digits are refused as an ID.
        type(identify, R.id.edt_ac_nameidentify_id, "1101011990");
        expect(identify, R.id.btn_ac_nameidentify_ok, "请输入正确的身份证号!");
        type(identify, R.id.edt_ac_nameidentify_id, "ABCDEFGHIJKLMNOPQR");
        // Eighteen letters get a different message, and the user stays unverified.
        expect(identify, R.id.btn_ac_nameidentify_ok, "姓名或身份证号有误");
        assertEquals("", user.getString("realName"));
        assertEquals("0", App.get("userinfo_isrealnamestate", ""));
        assertFalse(identify.isFinishing());
    }

    @Test
    public void addressChecksItsFieldsAndSendsNothingWrong() throws Exception {
        JSONObject user = loggedIn("13800000016");
        AddressManagerActivity address = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        // Each case fills one more field than the one before; "2380000001" has ten digits and
        // starts with 2.
        String[][] cases = {{"", "", "", "姓名不能为空哦~"}, {"李四", "", "", "手机号码不能为空哦~"},
                {"李四", "2380000001", "", "手机号码格式不正确哦~"}, {"李四", "13800000016", "", "地址不能为空哦~"}};
        for (String[] c : cases) {
            type(address, R.id.edt_ac_address_name, c[0]);
            type(address, R.id.edt_ac_address_mobile, c[1]);
            type(address, R.id.edt_ac_address_address, c[2]);
            expect(address, R.id.btn_ac_address_ok, c[3]);
        }
        // An extra idle before the checks lets any work still posted run, and the server must
        // still hold no address.
        idle();
        assertNull(user.get("address"));
        assertFalse(address.isFinishing());
    }

    @Test
    public void phoneChangeChecksEachStep() throws Exception {
        JSONObject user = loggedIn("13800000017");
        ChanegBindPoneNumberActivity step1 = Robolectric.buildActivity(ChanegBindPoneNumberActivity.class).setup().get();
        awaitCaptcha(step1, R.id.iv_ac_modify1_mobile_imagecode);
        // Each button checks its own field first: the captcha for sending, the code for
        // confirming.
        expect(step1, R.id.btn_ac_modify1_mobile_getphonecode, "请输入图形验证码!");
        expect(step1, R.id.btn_ac_modify1_mobile_ok, "请输入手机验证码!");
        type(step1, R.id.edt_ac_modify1_mobile_imagecode, wrong(captcha()));
        expect(step1, R.id.btn_ac_modify1_mobile_getphonecode, "图形验证码错误");
        type(step1, R.id.edt_ac_modify1_mobile_phonecode, "1234");
        // A code that was never sent is rejected, so step one stays open.
        expect(step1, R.id.btn_ac_modify1_mobile_ok, "短信验证码错误");
        assertFalse(step1.isFinishing());

        // the second step alone: the bound phone was not confirmed first
        ModifyMobileStep2Activity step2 = Robolectric.buildActivity(ModifyMobileStep2Activity.class).setup().get();
        awaitCaptcha(step2, R.id.iv_ac_modify2_mobile_imagecode);
        expect(step2, R.id.btn_ac_modify2_mobile_getphonecode, "请输入图形验证码!");
        type(step2, R.id.edt_ac_modify2_mobile_imagecode, captcha());
        expect(step2, R.id.btn_ac_modify2_mobile_getphonecode, "手机号码不能为空");
        type(step2, R.id.edt_ac_modify2_mobile_newmobile, "1390000");
        expect(step2, R.id.btn_ac_modify2_mobile_getphonecode, "输入的手机号码格式有误");
        expect(step2, R.id.btn_ac_modify2_mobile_ok, "手机验证码不能为空");
        // The local checks sent no SMS.
        assertTrue(ApiServer.LOG.isEmpty());
        type(step2, R.id.edt_ac_modify2_mobile_newmobile, "13900000017");
        click(step2, R.id.btn_ac_modify2_mobile_getphonecode);
        await(() -> sms("13900000017") != null);
        type(step2, R.id.edt_ac_modify2_mobile_phonecode, sms("13900000017"));
        // Even with a valid code for the new phone, the server refuses, and the bound mobile is
        // unchanged.
        expect(step2, R.id.btn_ac_modify2_mobile_ok, "请先验证当前绑定的手机");
        assertEquals("13800000017", user.getString("mobile"));
    }

    @Test
    public void gestureNeedsFourPointsTwiceAlike() throws Exception {
        GestureEditActivity edit = Robolectric.buildActivity(GestureEditActivity.class).setup().get();
        draw(edit, 1, 2, 3);
        // Three points are too short.
        assertEquals(edit.getString(R.string.screens_gesture_too_short), text(edit, R.id.text_tip));
        // One second of looper time passes before the next draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(edit, 1, 2, 3, 6);
        draw(edit, 1, 2, 3, 5);
        // Two different four-point patterns give the mismatch tip.
        assertEquals(edit.getString(R.string.screens_gesture_mismatch), text(edit, R.id.text_tip));
        // Nothing is stored, and the editor stays open.
        assertFalse(App.getPreferencesByName("gesture").getBoolean("GESTURE_IS_SET", false));
        assertFalse(edit.isFinishing());
    }
}
