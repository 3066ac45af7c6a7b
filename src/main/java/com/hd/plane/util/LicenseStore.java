/*
 * A single boolean in the "license" preferences file; it reads false until setLicensed(true) has
 * run.
 */
package com.hd.plane.util;

import android.content.Context;

/**
 * Remembers that the licence check passed, so later starts skip it.
 */
public class LicenseStore {
    private static final String PREFS_FILE = "license";
    private static final String KEY_LICENSED = "licensed";

    public static Boolean isLicensed(Context context) {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getBoolean(KEY_LICENSED, false);
    }

    public static void setLicensed(Context context, boolean licensed) {
        // apply queues the disk write, and reads in this process see the new value at once.
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_LICENSED, licensed).apply();
    }
}
