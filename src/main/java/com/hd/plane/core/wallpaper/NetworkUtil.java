/*
 * A single static check of the device's active network, read through ConnectivityManager.
 */
package com.hd.plane.core.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /** True when a network is connected, so the wallpaper host can be reached. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, null is returned, which counts as not connected; so
        // does a network that is still connecting.
        return info != null && info.isConnected();
    }
}
