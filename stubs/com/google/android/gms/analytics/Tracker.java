// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics.Tracker): holds no values
// and sends no hits.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public String get(String key) {
        return null;
    }

    public void send(Map<String, String> params) {
    }
}
