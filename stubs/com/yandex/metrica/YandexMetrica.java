// Stand-in for AppMetrica (com.yandex.metrica.YandexMetrica): nothing is activated or sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.profile.UserProfile;

import java.util.Map;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void reportEvent(String eventName) {
    }

    public static void reportEvent(String eventName, String jsonValue) {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
    }

    public static void reportError(String message, Throwable error) {
    }

    public static void reportRevenue(Revenue revenue) {
    }

    public static void reportUserProfile(UserProfile profile) {
    }

    public static void setStatisticsSending(Context context, boolean enabled) {
    }
}
