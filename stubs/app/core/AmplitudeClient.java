package app.core;

import android.app.Application;

import org.json.JSONObject;

/**
 * Stand-in for the Amplitude analytics client (an outside service): it accepts the calls AppAnalytics
 * makes and sends nothing.
 */
public final class AmplitudeClient {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }

    public AmplitudeClient initialize(Application app, String apiKey) {
        return this;
    }

    public AmplitudeClient setOptOut(boolean optOut) {
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public void logEvent(String name, JSONObject properties) {
    }

    public void logRevenue(AnalyticsEvent event) {
    }
}
