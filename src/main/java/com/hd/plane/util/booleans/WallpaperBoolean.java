/*
 * Holds four process-wide static wallpaper flags, each with a getter and a setter that logs the
 * call under the class tag and then the new value under an empty tag.
 */
package com.hd.plane.util.booleans;

import android.util.Log;

public class WallpaperBoolean {

    static final String TAG = "WallpaperBoolean";
    /**
     * Defaults to false until setWallpaperAction runs; being public, direct assignments bypass the
     * setters' logging.
     */
    public static boolean wallpaperAction;
    public static boolean wallBackPressed;
    /**
     * Starts false, so getWallpaperReady reports not ready until setWallpaperReady(true) is
     * called.
     */
    public static boolean wallpaperReady = false;
    /**
     * Starts true, unlike the other flags, so getWallpaperLoad returns true before any setter
     * call.
     */
    public static boolean wallpaperLoad = true;

    public static boolean getWallpaperAction() {
        return wallpaperAction;
    }

    public static void setWallpaperAction(boolean newValue) {
        Log.i(TAG, "setWallpaperAction");
        wallpaperAction = newValue;
        Log.v("", "setWallpaperAction" + wallpaperAction);
    }

    public static boolean getWallBackPressed() {
        return wallBackPressed;
    }

    public static void setWallBackPressed(boolean newValue) {
        Log.i(TAG, "setWallBackPressed");
        wallBackPressed = newValue;
        Log.v("", "setWallBackPressed" + wallBackPressed);
    }

    public static boolean getWallpaperReady() {
        return wallpaperReady;
    }

    public static void setWallpaperReady(boolean newValue) {
        Log.i(TAG, "setWallpaperReady");
        wallpaperReady = newValue;
        Log.v("", "setWallpaperReady" + wallpaperReady);
    }

    public static boolean getWallpaperLoad() {
        return wallpaperLoad;
    }

    public static void setWallpaperLoad(boolean newValue) {
        Log.i(TAG, "setWallpaperLoad");
        wallpaperLoad = newValue;
        Log.v("", "setWallpaperLoad" + wallpaperLoad);
    }
}
