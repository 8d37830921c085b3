// Stand-in for AppMetrica (com.yandex.metrica.YandexMetrica): nothing leaves the device. What the
// app reports while statistics sending is on is recorded here, for a test to read.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.profile.UserProfile;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class YandexMetrica {
    /** The events reported: "name", or "name: value" with the value as the app gave it. */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    public static final List<Revenue> revenues = new CopyOnWriteArrayList<>();
    public static final List<UserProfile> profiles = new CopyOnWriteArrayList<>();
    private static boolean sending;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
        if (sending) events.add(eventName);
    }

    public static void reportEvent(String eventName, String jsonValue) {
        if (sending) events.add(eventName + ": " + jsonValue);
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        if (sending) events.add(eventName + ": " + attributes);
    }

    public static void reportError(String message, Throwable error) {
    }

    public static void reportRevenue(Revenue revenue) {
        if (sending) revenues.add(revenue);
    }

    public static void reportUserProfile(UserProfile profile) {
        if (sending) profiles.add(profile);
    }

    public static void setStatisticsSending(Context context, boolean enabled) {
        sending = enabled;
    }
}
