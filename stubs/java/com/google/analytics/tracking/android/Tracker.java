/*
 * send only logs the hit; nothing is dispatched.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the older analytics SDK's tracker (Google Analytics v3 is not served here): hits
 * go to the log, and nothing leaves the machine.
 */
public class Tracker {
    private final String trackingId;

    public Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.i("Analytics", trackingId + " " + hit);
    }
}
