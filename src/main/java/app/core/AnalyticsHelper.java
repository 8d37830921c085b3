/*
 * Sends analytics events through a Tracker and records in SharedPreferences which action/label
 * pairs were already sent, so an event can go out once ever, once per app version, or once per
 * named period. trackPurchase and trackUserEvent filter their parameters into a map.
 * trackEventWithParams turns that map into a JSON label, and trackEventOnce sends through
 * trackEventForPeriod and then applies a per-version check. Every event carries the client id in
 * dimension 1, and first sends also get the dimensions set by addSessionDimensions.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONObject;

import org.fenromex.pdd.util.ExamProvider;

public class AnalyticsHelper {
    /**
     * Names that trackUserEvent copies in addition to From and data. Null means none, and the one
     * static list is shared by every caller.
     */
    public static List<String> extraParamNames;

    /**
     * Sets dimension 4 to the test label, "/" and the period, and dimension 5 to the version only
     * when AppUtils.hasVersion is true. The label is name/variation only when the test name is not
     * blank and the status is not OutOfTest; otherwise a fixed fallback label is used. Example:
     * name "A", variation "B" and period "all" give "A/B/all".
     */
    public static void addSessionDimensions(Context context, HitBuilders.EventBuilder eventBuilder, String period) {
        String testLabel = !StringChecks.isNullOrBlank(AbTest.getTestName())
                && AbTest.getTestStatus(context) != ExamProvider.OutOfTest
                ? AbTest.getTestName() + "/" + AbTest.getVariation(context)
                : "Нет теста/Нет вариации";
        eventBuilder.setCustomDimension(4, testLabel + "/" + period);
        if (AppUtils.hasVersion(context)) {
            eventBuilder.setCustomDimension(5, AppUtils.getVersion(context));
        }
        // Shifts the instant to offset 0 before formatting, so the date does not depend on the
        // device time zone.
        eventBuilder.setCustomDimension(6, getFirstLaunchTime(context).toDateTime(DateTimeZone.forOffsetHours(0)).toString("yyyy-MM-dd"));
    }

    /**
     * Without a tracker this returns "unknown"; otherwise it returns the tracker's "&cid" value.
     */
    public static String getClientId(Tracker tracker) {
        if (tracker == null) {
            return "unknown";
        }
        return tracker.get("&cid");
    }

    public static HitBuilders.EventBuilder buildEventBuilder(Tracker tracker, String category, String action, String label, Long value) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCustomDimension(1, getClientId(tracker));
        // A null value leaves the builder's value unset.
        if (value != null) {
            eventBuilder.setValue(value);
        }
        return eventBuilder;
    }

    /**
     * A stored 0 means unset. The first call stores the current time and returns it, and later
     * calls return that same instant.
     */
    public static DateTime getFirstLaunchTime(Context context) {
        long mfirstLaunchTime = getPrefs(context).getLong(firstLaunchKey, 0);
        if (mfirstLaunchTime == 0) {
            DateTime now = DateTime.now();
            mfirstLaunchTime = now.getMillis();
            getPrefs(context).edit().putLong(firstLaunchKey, mfirstLaunchTime).apply();
            return now;
        } else {
            return new DateTime(mfirstLaunchTime);
        }
    }

    /**
     * Example: action "open" with label "{}" gives "open", and any other label appends "_" and its
     * hash. Distinct labels with equal hashes therefore share a key. A null label throws
     * NullPointerException.
     */
    public static String makeEventKey(String action, String label) {
        String eventKey = action;
        if (!label.equals("{}")) {
            eventKey += "_" + label.hashCode();
        }
        return eventKey;
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("GA", Context.MODE_PRIVATE);
    }

    public static void trackEventOnce(
            Context context,
            Tracker tracker,
            String category,
            String action,
            String label,
            Long value
    ) {
        // Without a tracker nothing is sent or recorded. Otherwise the allTime send fires only
        // once ever per key, and then a key of eventKey + '_' + version is checked in
        // GA_EVENTS_VERSION.
        if (tracker == null) {
            return;
        }
        trackEventForPeriod(context, tracker, category, action, label, "allTime", value, false);

        SharedPreferences sp = context.getSharedPreferences("GA_EVENTS_VERSION", Context.MODE_PRIVATE);
        String version = AppUtils.getVersion(context);
        String eventKey = makeEventKey(action, label) + '_' + version;
        boolean wasSent = sp.getBoolean(eventKey, false);
        boolean needToSend = !wasSent;
        // An event without a value goes out at most once per version, tagged with the version in
        // dimension 7.
        if (needToSend && value == null) {
            HitBuilders.EventBuilder eventBuilder = buildEventBuilder(
                    tracker,
                    category,
                    action,
                    label,
                    value
            );
            addSessionDimensions(context, eventBuilder, "all");
            eventBuilder.setCustomDimension(7, version);
            tracker.send(eventBuilder.build());
            sp.edit().putBoolean(eventKey, true).apply();
        }

        // An event with a value is sent on every call. Only the first call for this version adds
        // dimension 7 and marks the key.
        if (value != null) {
            HitBuilders.EventBuilder eventBuilder = buildEventBuilder(
                    tracker,
                    category,
                    action,
                    label,
                    value
            );
            addSessionDimensions(context, eventBuilder, "all");
            if (needToSend) {
                eventBuilder.setCustomDimension(7, version);
                sp.edit().putBoolean(eventKey, true).apply();
            }
            tracker.send(eventBuilder.build());
        }
    }

    public static void trackEventWithParams(
            Context context,
            Tracker tracker,
            String category,
            String action,
            Map<String, String> params,
            Long value
    ) {
        // The label is the JSON text of params, so empty params give "{}" and only one
        // trackEventOnce call.
        JSONObject labelJson = new JSONObject(params);
        String label = labelJson.toString();
        trackEventOnce(context, tracker, category, action, label, value);
        // Дополнительно отправить событие без параметров
        if (params.size() != 0) {
            trackEventOnce(context, tracker, category, action, "{}", value);
        }
    }

    public static void trackEventForPeriod(
            Context context,
            Tracker tracker,
            String category,
            String action,
            String label,
            String period,
            Long value,
            boolean forced
    ) {
        // Each period name gets its own preference file.
        SharedPreferences sp = context.getSharedPreferences("GA_EVENTS_" + period, Context.MODE_PRIVATE);
        String eventKey = makeEventKey(action, label);
        boolean wasSent = sp.getBoolean(eventKey, false);
        // An already-sent key is skipped unless forced. A forced resend skips the session
        // dimensions and does not mark the key again.
        if (wasSent && !forced) {
            return;
        }
        HitBuilders.EventBuilder eventBuilder = buildEventBuilder(
                tracker,
                category,
                action,
                label,
                value
        );
        if (!wasSent) {
            addSessionDimensions(context, eventBuilder, period);
            sp.edit().putBoolean(eventKey, true).apply();
        }
        tracker.send(eventBuilder.build());
    }

    public static void trackPurchase(
            Context context,
            Tracker tracker,
            String paymentMethod,
            double priceInRub,
            Map<String, String> stringParams
    ) {
        // Converts to hundredths by truncating toward zero: 12.345 becomes 1234.
        Long priceInCoins = (long) (priceInRub * 100);
        HashMap<String, String> params = new HashMap<String, String>();
        copyParam(stringParams, params, "From");
        copyParam(stringParams, params, "Взлом");
        copyParam(stringParams, params, "currency");
        copyParam(stringParams, params, "data");
        trackEventWithParams(context, tracker, "Пользователь", paymentMethod, params, priceInCoins);
    }

    public static void trackUserEvent(
            Context context,
            Tracker tracker,
            String eventName,
            Long value,
            Map<String, String> stringParams
    ) {
        HashMap<String, String> params = new HashMap<String, String>();
        copyParam(stringParams, params, "From");
        copyParam(stringParams, params, "data");
        // copyParam skips names that are missing from stringParams.
        if (extraParamNames != null) {
            for (String paramName : extraParamNames) {
                copyParam(stringParams, params, paramName);
            }
        }
        trackEventWithParams(context, tracker, "Пользователь", eventName, params, value);
    }

    public static void copyParam(Map<String, String> src, Map<String, String> dst, String name) {
        if (src.containsKey(name)) {
            dst.put(name, src.get(name));
        }
    }

    /**
     * Keeps the list reference itself, so later changes to that list affect later trackUserEvent
     * calls.
     */
    public static void setExtraParamNames(List<String> names) {
        AnalyticsHelper.extraParamNames = names;
    }

    /**
     * Key in the "GA" preferences that holds the first-launch time in epoch millis.
     */
    public static String firstLaunchKey = "FirstLaunchTime";
}
