// Stand-in for Google Analytics (com.google.android.gms.analytics.GoogleAnalytics): nothing leaves
// the device; its trackers record the hits sent while the app has not opted out.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    boolean appOptOut;

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }
}
