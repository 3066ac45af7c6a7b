/*
 * Holds one process-wide static flag; setValue logs each change before and after storing it.
 */
package com.hd.plane.util.booleans;

import android.util.Log;

public class LicenseBoolean {
    /**
     * Starts false; being public, direct writes skip the logging in setValue.
     */
    public static boolean boolValue;
    static final String TAG = "LicenseBoolean";

    public static boolean getValue() {
        return boolValue;
    }

    public static void setValue(boolean newValue) {
        Log.i(TAG, "setValue");
        boolValue = newValue;
        Log.v("", "" + boolValue);
    }
}
