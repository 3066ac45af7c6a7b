package com.a.a;

import android.util.Log;

import b.a.a.a.c;
import b.a.a.a.i;

/**
 * Stand-in for the crash-report kit (Crashlytics), a hosted service that is not served here.
 * Logged exceptions go to the log.
 */
public class a_2 extends i {
    public final Core c_3 = new Core();

    /** The registered kit. */
    public static a_2 d() {
        return (a_2) c.a().kits.get(a_2.class);
    }

    public static void a(Throwable throwable) {
        d().c_3.a(throwable);
    }

    public static class Core {
        public void a(Throwable throwable) {
            Log.e("CrashReporter", "Logged exception", throwable);
        }
    }
}
