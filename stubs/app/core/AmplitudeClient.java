package app.core;

import android.app.Application;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Amplitude analytics client (an outside service): it accepts the calls AppAnalytics
 * makes and sends nothing. What the app logs while not opted out is recorded here, for a test to read.
 */
public final class AmplitudeClient {
    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    /** The events logged: "name", or "name: properties" when the app gave properties. */
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<AnalyticsEvent> revenues = new CopyOnWriteArrayList<>();
    private boolean optOut;

    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }

    public AmplitudeClient initialize(Application app, String apiKey) {
        return this;
    }

    public AmplitudeClient setOptOut(boolean optOut) {
        this.optOut = optOut;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public void logEvent(String name, JSONObject properties) {
        if (!optOut) events.add(properties == null ? name : name + ": " + properties);
    }

    public void logRevenue(AnalyticsEvent event) {
        if (!optOut) revenues.add(event);
    }
}
