/*
 * Returns a plain single-thread executor with no priorities.
 */
package io.fabric.sdk.android.services.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the crash-report SDK's executor factory (Fabric is a hosted service, not served
 * here).
 */
public class PriorityThreadPoolExecutor {
    public static ExecutorService create() {
        return Executors.newSingleThreadExecutor();
    }
}
