// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics.Tracker): holds its
// tracking id and a client id, and records each hit sent (unless the app opted out) instead of
// sending it, for a test to read.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {
    /** The hits sent, each the map of its fields ("&ea" the action, "&el" the label, ...). */
    public final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();
    private final GoogleAnalytics analytics;
    private final Map<String, String> values = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        values.put("&tid", trackingId);
        values.put("&cid", UUID.randomUUID().toString());
    }

    public String get(String key) {
        return values.get(key);
    }

    public void send(Map<String, String> params) {
        if (!analytics.appOptOut) hits.add(params);
    }
}
