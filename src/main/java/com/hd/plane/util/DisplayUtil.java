/*
 * Turns the given context's configuration into named buckets: the screen size class from the
 * screen layout and the density bucket from its dpi.
 */
package com.hd.plane.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The screen's size bucket and density bucket by name, as the wallpaper and icon sizes use them.
 */
public class DisplayUtil {

    public static String getScreenSize(Context context) {
        // screenLayout also holds other flags, so only the size bits are compared.
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                // Reached for SCREENLAYOUT_SIZE_UNDEFINED and any size constant not listed above.
                return "undefined";
        }
    }

    /** The bucket at or above the screen's dpi. */
    public static String getDensity(Context context) {
        // For example, 213 dpi gives "hdpi" (at most 240), 400 gives "xxhdpi" (at most 480) and
        // 640 gives "xxxhdpi".
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_LOW)
            return "ldpi";
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM)
            return "mdpi";
        if (dpi <= DisplayMetrics.DENSITY_HIGH)
            return "hdpi";
        if (dpi <= DisplayMetrics.DENSITY_XHIGH)
            return "xhdpi";
        if (dpi <= DisplayMetrics.DENSITY_XXHIGH)
            return "xxhdpi";
        return "xxxhdpi";
    }
}
