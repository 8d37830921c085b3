// Stand-in for Google Analytics (com.google.android.gms.analytics.GoogleAnalytics): nothing is sent.
// l(boolean) is the obfuscated name the app calls for the app opt-out switch.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void l(boolean optOut) {
    }
}
