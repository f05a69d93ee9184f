package com.ads.gromore.custom.gdt;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the adapters' loads off the main thread.
 */
public class ThreadUtils {

    public static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
