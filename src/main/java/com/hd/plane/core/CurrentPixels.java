/*
 * Holds a screen width and height as process-wide static values; setters log and overwrite them,
 * and getters return 0 until set.
 */
package com.hd.plane.core;

import android.util.Log;

public class CurrentPixels {

    public static int width;
    public static int height;
    static final String TAG = "CurrentPixels";

    public static int getHeight() {
        return height;
    }


    public static void setHeight(int newValue) {
        Log.i(TAG, "setValue");
        height = newValue;
    }


    public static int getWidth() {
        return width;
    }


    public static void setWidth(int newValue) {
        Log.i(TAG, "setValue");
        width = newValue;
    }
}
