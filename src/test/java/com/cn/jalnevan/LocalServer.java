package com.cn.jalnevan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.ApiServer;

/** The replacement server on this machine, at the address the setting jalnevan.server names, and waiting on it. */
public final class LocalServer {

    private static HttpServer server;

    private LocalServer() {
    }

    /**
     * Starts the server once, lets the answers to an earlier test's requests arrive, and puts the server's state
     * back to the seed.
     */
    public static void start() throws Exception {
        if (server == null) {
            server = ApiServer.start(URI.create(System.getProperty("jalnevan.server")).getPort());
        }
        // the app's calls still under way (okhttputils' and Retrofit's)
        Dispatcher calls = ((OkHttpClient) field(OkHttpUtils.getInstance(), "client")).dispatcher();
        Dispatcher rxCalls = ((OkHttpClient) ((Retrofit) field(Proxy.getInvocationHandler(FanHttpApi.Api()), "this$0")).callFactory()).dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() + rxCalls.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        for (int quiet = 0; quiet < 5; Thread.sleep(20)) {
            quiet = ApiServer.BUSY.get() == 0 ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
        // ButterKnife takes no click until a task that the last click posted has run
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        ApiServer.load();
    }

    private static Object field(Object of, String name) throws Exception {
        Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    /** Runs the main looper, while requests go to the server, until the condition holds (10 s at most). */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
