/*
 * Builds hit maps keyed by type and event fields; build returns a copy.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the older analytics SDK's hit builder (Google Analytics v3 is not served here).
 */
public class MapBuilder {
    private final Map<String, String> hit = new HashMap<String, String>();

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
                .set("&el", label);
        return value == null ? builder : builder.set("&ev", value.toString());
    }

    public MapBuilder set(String key, String value) {
        hit.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<String, String>(hit);
    }
}
