package app.core;

import org.json.JSONObject;

/**
 * Stand-in for the Amplitude SDK's revenue event (an outside service), built by AppAnalytics.
 */
public final class AnalyticsEvent {
    public AnalyticsEvent setPrice(double price) {
        return this;
    }

    public AnalyticsEvent setQuantity(int quantity) {
        return this;
    }

    public AnalyticsEvent setProductId(String productId) {
        return this;
    }

    public AnalyticsEvent setEventProperties(JSONObject properties) {
        return this;
    }

    public AnalyticsEvent setReceipt(String data, String signature) {
        return this;
    }
}
