/*
 * logException only writes to the log; no non-fatal report is recorded.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the crash-report kit (Crashlytics), a hosted service that is not served here.
 * Logged exceptions go to the log.
 */
public class Crashlytics extends Kit {
    public final Core core = new Core();

    /** The registered kit. */
    public static Crashlytics getInstance() {
        return (Crashlytics) Fabric.getInstance().kits.get(Crashlytics.class);
    }

    public static void logException(Throwable throwable) {
        getInstance().core.logException(throwable);
    }

    public static class Core {
        public void logException(Throwable throwable) {
            Log.e("CrashReporter", "Logged exception", throwable);
        }
    }
}
