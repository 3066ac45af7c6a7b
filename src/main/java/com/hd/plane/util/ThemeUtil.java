/*
 * Every apply method ends in applyTheme(Activity, int), which picks the style from the themetype
 * integer resource.
 */
package com.hd.plane.util;

import android.app.Activity;
import android.content.Context;

import com.hd.plane.R;

/**
 * Themes by R.integer.themetype: 0 is light, 1 is dark.
 */
public class ThemeUtil {

    public static int getThemeIndex(Context context) {
        return context.getResources().getInteger(R.integer.themetype);
    }

    public static int getThemeMode(Context context) {
        return getThemeIndex(context);
    }

    public static void applyTheme(Activity activity, int themeType) {
        // Any value other than 1, such as 0 or 2, gives the light style; setTheme affects only
        // views the activity inflates after this call.
        activity.setTheme(themeType == 1 ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
    }

    public static void applyTheme(Activity activity) {
        applyTheme(activity, getThemeIndex(activity));
    }

    /** The main screen's theme: the one of the themetype. */
    public static void applyBaseTheme(Activity activity) {
        applyTheme(activity);
    }

    public static void applySettingsTheme(Activity activity) {
        applyTheme(activity);
    }
}
