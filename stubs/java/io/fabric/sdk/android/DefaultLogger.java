/*
 * Only the no-argument constructor lets debug messages through.
 */
package io.fabric.sdk.android;

import android.util.Log;

/**
 * Stand-in for the crash-report SDK's logger (Fabric is a hosted service, not served here). The
 * byte constructor is the quiet one, which logs warnings and errors only.
 */
public class DefaultLogger {
    private final int level;

    public DefaultLogger() {
        level = Log.DEBUG;
    }

    public DefaultLogger(byte quiet) {
        level = Log.WARN;
    }

    public void debug(String tag, String message) {
        if (level <= Log.DEBUG)
            Log.d(tag, message);
    }
}
