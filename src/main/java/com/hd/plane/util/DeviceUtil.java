/*
 * Tablet check read from the is_tablet boolean resource, so resource qualifiers decide the answer.
 */
package com.hd.plane.util;

import android.content.Context;

import com.hd.plane.R;

public class DeviceUtil {

    /** True on screens of at least 600dp (values-sw600dp). */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }
}
