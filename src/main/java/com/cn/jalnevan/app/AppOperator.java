package com.cn.jalnevan.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared background executor.
 */
public final class AppOperator {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AppOperator() {
    }

    public static void runOnThread(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
