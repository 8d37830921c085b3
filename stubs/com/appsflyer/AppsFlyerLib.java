// Stand-in for AppsFlyer attribution (com.appsflyer.AppsFlyerLib): events are not sent anywhere;
// each one is recorded here, for a test to read.
package com.appsflyer;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** The events tracked: "name", or "name: values" when the app gave values. */
    public final List<String> events = new CopyOnWriteArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(eventValues.isEmpty() ? eventName : eventName + ": " + eventValues);
    }
}
