/*
 * Keeps the app's version code across runs in a preferences file that the caller supplies.
 */
package com.hd.plane.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hd.plane.BuildConfig;

public class PreferenceUtil {
    private static final String KEY_VERSION = "version_code";

    /**
     * Returns the version code stored by the previous run (0 on the first run) and stores this
     * build's.
     */
    public static int getStoredVersion(Context context, SharedPreferences preferences) {
        int storedVersion = preferences.getInt(KEY_VERSION, 0);
        // apply updates the in-memory value at once, so upgrading from 12 to 13 returns 12 on the
        // first call and 13 on later calls in the same run.
        preferences.edit().putInt(KEY_VERSION, BuildConfig.VERSION_CODE).apply();
        return storedVersion;
    }
}
