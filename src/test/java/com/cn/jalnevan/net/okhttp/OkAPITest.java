/*
 * Robolectric tests that send one form POST through OkAPI.post to a MockWebServer and check both
 * the request and how a StrCall handles the JSON envelope that comes back. setUp stores the token
 * "tok" and the uid "7" in the "config" preferences, and the tests expect the request to carry
 * them. send queues the reply and then posts. The test can read the recorded request at once, but
 * callbacks reach the main looper, so settle has to pump that looper before the test checks
 * success, the latest toast or the stored login.
 */
package com.cn.jalnevan.net.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cn.jalnevan.LocalServer;
import com.cn.jalnevan.common.App;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

import okhttp3.Call;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A request sent by OkAPI, and StrCall's handling of the server's envelope. */
@RunWith(RobolectricTestRunner.class)
public class OkAPITest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server, started in
     * setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Set only by onSuccess. It stays null when StrCall takes the error path, and settle and the
     * asserts rely on that.
     */
    private String success;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        server.start();
        // The token "tok" and the uid "7" are expected back as accessToken and apiUid. Later tests
        // read userinfo_accesstoken to see whether it was replaced or wiped.
        App.getInstance().getSharedPreferences("config", 0).edit()
                .putString("userinfo_accesstoken", "tok").putString("userinfo_uid", "7").apply();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void send(String body) throws Exception {
        // The reply is queued before the post, so the server has an answer ready. The empty value
        // is left out when the test rebuilds the sign.
        server.enqueue(new MockResponse().setBody(body));
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        params.put("password", "abc12345");
        params.put("pageNo", "2");
        params.put("empty", "");
        OkAPI.post(server.url("/AppApi/v1.2.0/register").toString(), params, "t", new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                success = response;
            }
        });
    }

    /** Runs the main looper until the callback has had its answer. */
    private void settle() throws Exception {
        // Gives up after 500 rounds of 10 ms, about 5 seconds, without failing. The asserts that
        // follow then report the problem.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A toast is how the error path shows itself, since onSuccess is not called then.
            if (success != null || ShadowToast.getLatestToast() != null) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /**
     * The TreeMap keeps the keys sorted, and the sign check below depends on that order. A pair
     * with no '=' maps to "", so "a=1&b" gives {a=1, b=}.
     */
    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> map = new TreeMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    private static String decrypt(String base64) throws Exception {
        // The path is relative to the working directory. The file holds a base64 PKCS#8 RSA
        // private key that decrypts the encrypted fields.
        byte[] key = Base64.getDecoder().decode(new String(Files.readAllBytes(Paths.get("stubs/server/rsa_private_key.txt"))).trim());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    @Test
    public void postCarriesCommonParametersEncryptedFieldsAndSign() throws Exception {
        send("{\"code\":\"0\",\"errmsg\":\"\",\"accessToken\":\"tok2\",\"result\":{}}");
        // takeRequest blocks until the post arrives, so no settle is needed before reading the
        // request.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        Map<String, String> sent = form(request.getBody().readUtf8());
        assertEquals("Android", sent.get("OS"));
        assertEquals("1.2.0", sent.get("version"));
        assertEquals("10", sent.get("pageSize"));
        assertEquals("tok", sent.get("accessToken"));
        assertEquals("7", sent.get("apiUid"));
        assertEquals("official", sent.get("channel"));
        assertEquals("2", sent.get("pageNo"));
        assertEquals("13800000000", decrypt(sent.get("mobile")));
        assertEquals("abc12345", decrypt(sent.get("password")));

        // Rebuilds the sign from the decoded form: keys in sorted order, with sign and empty
        // values skipped. The values are the encrypted base64 strings as sent, not the plain text.
        // Example: {a=1, b=, c=2} gives "a=1&c=2".
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : sent.entrySet()) {
            if (e.getKey().equals("sign") || e.getValue().isEmpty()) {
                continue;
            }
            content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        // OkAPI.KEY is appended to the joined pairs before hashing with MD5.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((content + OkAPI.KEY).getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 keeps the digest positive, and %032x restores the leading zeros
        // it would otherwise drop.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sent.get("sign"));

        settle();
        assertTrue(success.contains("\"code\":\"0\""));
        // On code "0" the accessToken from the envelope replaces the stored one.
        assertEquals("tok2", App.get("userinfo_accesstoken", ""));
    }

    @Test
    public void strCallShowsErrmsgWhenCodeIsNotZero() throws Exception {
        // Any code other than "0" skips onSuccess and shows errmsg, and the stored token stays
        // "tok".
        send("{\"code\":\"1\",\"errmsg\":\"余额不足\",\"accessToken\":\"\",\"result\":{}}");
        settle();
        assertNull(success);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("tok", App.get("userinfo_accesstoken", ""));
    }

    @Test
    public void strCallWipesTheLoginOnExpiredToken() throws Exception {
        // Seeds the gesture preferences so the test can see them cleared.
        App.getInstance().getSharedPreferences("gesture", 0).edit().putString("code", "123").apply();
        send("{\"code\":\"-100\",\"errmsg\":\"请重新登录\",\"accessToken\":\"\",\"result\":{}}");
        settle();
        assertNull(success);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", App.get("userinfo_accesstoken", ""));
        assertTrue(App.getInstance().getSharedPreferences("gesture", 0).getAll().isEmpty());
    }

    @Test
    public void strCallReportsABodyCutShortOnceOnTheMainThread() throws Exception {
        // The server sends the headers and then drops the connection partway through the body, so
        // reading the body fails.
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"errmsg\":\"\",\"result\":{}}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        // Records the thread of every onError call. Comparing against a one-item list of the main
        // thread proves there was exactly one call, and that it ran on that thread.
        List<Thread> errors = new ArrayList<>();
        OkAPI.post(server.url("/AppApi/v1.2.0/register").toString(), new HashMap<String, String>(), "t", new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                success = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                errors.add(Thread.currentThread());
                super.onError(call, e, id);
            }
        });
        // The overridden onError adds no toast of its own, so settle may run its full wait here.
        settle();
        assertNull(success);
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), errors);
    }
}
