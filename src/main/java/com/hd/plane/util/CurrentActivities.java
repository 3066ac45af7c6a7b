/*
 * Queries the package manager for ACTION_MAIN/CATEGORY_LAUNCHER activities and hands the list to
 * IconLoad.
 */
package com.hd.plane.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.hd.plane.core.IconLoad;

import java.util.ArrayList;

/**
 * Collects the launcher activities installed on the device, as "package/activity" component names.
 */
public class CurrentActivities {

    public static void setCurrentActivities(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<String> activities = new ArrayList<String>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0))
            activities.add(info.activityInfo.packageName + "/" + info.activityInfo.name);
        IconLoad.setCurrentActivities(activities);
    }
}
