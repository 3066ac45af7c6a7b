package com.hd.plane.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

public class IntentUtil {
    private static final String TAG = "IntentUtil";

    /**
     * Returns the chosen drawable to the calling app as this activity's result, then finishes.
     * iconId must be a drawable id in this package. The result carries the bitmap, the shortcut icon
     * resource, the dock package and resource names, and a resource URI.
     */
    public static void endWithIcon(Activity activity, Integer iconId) {
        Log.i(TAG, "endWithIcon");
        Log.i(TAG, activity.getComponentName().toString());
        Intent intentResult = new Intent();
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(),
                                                    iconId);

        intentResult.putExtra("icon", icon);
        intentResult.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                                iconId);
        intentResult.putExtra("org.adw.launcher.docks.PACKAGE_NAME",
                                activity.getPackageName());
        intentResult.putExtra("org.adw.launcher.docks.RESOURCE_NAME",
                                activity.getResources().getResourceName(iconId));
        intentResult.setData(Uri.parse(String
                                .format("android.resource://%s/%s", 
                                    activity.getPackageName(), iconId)));
        activity.setResult(Activity.RESULT_OK, intentResult);

        activity.finish();
    }
}
