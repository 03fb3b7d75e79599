package com.cn.jalnevan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.concurrent.Callable;

import server.ApiServer;

/** The replacement server on this machine, at the address the setting jalnevan.server names, and waiting on it. */
public final class LocalServer {

    private static HttpServer server;

    private LocalServer() {
    }

    /** Starts the server once, and puts its state back to the seed. */
    public static void start() throws Exception {
        if (server == null) {
            server = ApiServer.start(URI.create(System.getProperty("jalnevan.server")).getPort());
        }
        ApiServer.load();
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
