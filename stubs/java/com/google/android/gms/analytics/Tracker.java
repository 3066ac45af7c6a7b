/*
 * send merges the set fields, with hit values winning, into one log line.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics service's tracker (play-services-analytics is not served here).
 * set(key, value) sets a field for later hits; send(hit) sends a hit with those fields to the log.
 * Nothing leaves the machine.
 */
public class Tracker {
    private final String trackingId;
    private final Map<String, String> fields = new HashMap<String, String>();

    public Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(fields);
        sent.putAll(hit);
        Log.i("Analytics", trackingId + " " + sent);
    }
}
