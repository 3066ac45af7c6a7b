/*
 * Holds one static flag that any screen can read; setActive logs each change under the IconSession
 * tag before it stores the value.
 */
package com.hd.plane.core.icon;

import android.util.Log;

/**
 * Process-wide flag: true while a launcher's icon-picker request is being served, so that a chosen
 * icon is returned to the launcher instead of shown.
 */
public class IconSession {
    static final String TAG = "IconSession";
    /**
     * Starts false, so icons are shown until setActive(true) is called.
     */
    public static boolean active;

    public static void setActive(boolean newValue) {
        Log.i(TAG, "setActive " + newValue);
        active = newValue;
    }
}
