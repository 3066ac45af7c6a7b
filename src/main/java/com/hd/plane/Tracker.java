/*
 * Keeps one process-wide Tracker, built by init from the application context, and from it hands
 * out one analytics tracker per TrackerTarget, created on the first request and reused after that.
 * getInstance throws until init has run, so init must come first. The static methods are
 * synchronized on the class and getTracker on the instance, so concurrent first calls build only
 * one of each.
 */
package com.hd.plane;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

/**
 * Hands out the analytics trackers, one per target, after ThemeApp has called init.
 */
public class Tracker {

    public enum TrackerTarget {
        APP
    }

    private static Tracker instance;
    private final Context context;
    private final Map<TrackerTarget, com.google.android.gms.analytics.Tracker> trackers =
            new EnumMap<TrackerTarget, com.google.android.gms.analytics.Tracker>(TrackerTarget.class);

    private Tracker(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        // A second init is ignored, so the first context wins; only the application context is
        // stored, so no activity is held.
        if (instance == null)
            instance = new Tracker(context.getApplicationContext());
    }

    public static synchronized Tracker getInstance() {
        if (instance == null)
            throw new IllegalStateException("Tracker.init has not been called");
        return instance;
    }

    public synchronized com.google.android.gms.analytics.Tracker getTracker(TrackerTarget target) {
        if (!trackers.containsKey(target))
            trackers.put(target, new com.google.android.gms.analytics.Tracker(context.getPackageName() + "/" + target));
        return trackers.get(target);
    }
}
