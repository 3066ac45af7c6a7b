/*
 * setIconRequestList first reads every component named in appfilter. It then keeps each current
 * launcher activity that is not among them, loading its label and icon. The result goes into a
 * static list that getIconRequestList returns. The list is replaced whole at the end, so a reader
 * sees either the old list or the new one.
 */
package com.hd.plane.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.hd.plane.R;
import com.hd.plane.core.IconLoad;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The installed launcher activities that res/xml/appfilter.xml gives no icon, for icon requests.
 */
public class IconRequestList {
    private static final String TAG = "IconRequestList";
    private static ArrayList<App> iconRequestList;

    /**
     * One request row: the app's label, its "package/activity" component and its launcher icon.
     */
    public static class App {
        public final String name;
        public final String component;
        public final Drawable icon;

        App(String name, String component, Drawable icon) {
            this.name = name;
            this.component = component;
            this.icon = icon;
        }
    }

    /** Reads IconLoad's current activities, so CurrentActivities must run first. */
    public static void setIconRequestList(Context context) {
        HashSet<String> themed = new HashSet<String>();
        try {
            XmlResourceParser parser = context.getResources().getXml(R.xml.appfilter);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String component = parser.getAttributeValue(null, "component");
                // For example, "ComponentInfo{com.a/com.a.Main}" becomes "com.a/com.a.Main", the
                // form CurrentActivities produces, so the two can be compared.
                if (event == XmlPullParser.START_TAG && component != null)
                    themed.add(component.replace("ComponentInfo{", "").replace("}", ""));
            }
            parser.close();
        } catch (Exception e) {
            // An unreadable appfilter leaves the set empty or partial, so more apps get listed
            // rather than none.
            Log.e(TAG, "Could not read appfilter", e);
        }
        ArrayList<App> apps = new ArrayList<App>();
        PackageManager packageManager = context.getPackageManager();
        for (String component : IconLoad.getCurrentActivities()) {
            if (themed.contains(component))
                continue;
            try {
                ActivityInfo info = packageManager.getActivityInfo(ComponentName.unflattenFromString(component), 0);
                apps.add(new App(info.loadLabel(packageManager).toString(), component, info.loadIcon(packageManager)));
            } catch (PackageManager.NameNotFoundException e) {
                // An activity removed since the activity list was gathered is left out.
                Log.w(TAG, "Gone: " + component);
            }
        }
        iconRequestList = apps;
    }

    /** Null until setIconRequestList has run. */
    public static ArrayList<App> getIconRequestList() {
        return iconRequestList;
    }
}
