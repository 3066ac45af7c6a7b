package b.a.a.a;

import android.util.Log;

/**
 * Stand-in for the crash-report SDK's logger (Fabric is a hosted service, not served here). The
 * byte constructor is the quiet one, which logs warnings and errors only.
 */
public class b_2 {
    private final int level;

    public b_2() {
        level = Log.DEBUG;
    }

    public b_2(byte quiet) {
        level = Log.WARN;
    }

    public void a(String tag, String message) {
        if (level <= Log.DEBUG)
            Log.d(tag, message);
    }
}
