/*
 * Sends app events and purchase revenue to up to three analytics backends: Amplitude, Google
 * Analytics through a Tracker, and Yandex AppMetrica. init must run first, since it fills the
 * shared static state (application context, logger, tracker and the enabled flags) that the other
 * methods read. Event calls funnel into sendEvent, which picks backends per call and per flag.
 * Purchase calls go through trackPurchaseInternal, which fans out to trackRevenueFunnel,
 * reportYandexRevenue and an Amplitude revenue event. Session and retention helpers track timing
 * with a monotonic clock and SharedPreferences.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.yandex.metrica.Revenue;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.io.File;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.json.JSONException;
import org.json.JSONObject;

import ru.fenromex.analytics.billing.Product;
import ru.fenromex.analytics.billing.Purchase;

public class AppAnalytics {

    /**
     * init sets these from whether each API key is non-empty; while one is false, event calls skip
     * the matching SDK.
     */
    public static boolean amplitudeEnabled;
    public static boolean yandexEnabled;
    /**
     * Both start true; while one is false, the matching revenue path is skipped, but plain events
     * still go out.
     */
    public static boolean revenueEnabled = true;
    public static boolean yandexRevenueEnabled = true;
    /**
     * Chooses whether the Amplitude revenue price is converted to US dollars through
     * CurrencyUtils; init sets it.
     */
    public static boolean currencyConversionEnabled = false;

    public static Context appContext;
    public static LogListener logger;
    /**
     * Uptime in milliseconds when an activity last started; onActivityStarted writes it and
     * isNewSession reads it, and it stays zero until the first start.
     */
    public static long sessionStartMs;
    public static Tracker tracker;

    public static LogListener getLogger() {
        return logger;
    }

    /**
     * Based on System.nanoTime, so it is monotonic and unaffected by wall-clock changes, but its
     * origin is arbitrary and only the difference between two readings has a fixed meaning.
     */
    public static long getUptimeMillis() {
        return System.nanoTime() / 1000000;
    }

    @SuppressWarnings("unused")
    public static void init(Application app, String amplitudeApiKey,
                            String yandexApiKey, List<String> secretKeysArray,
                            boolean convertCurrency, LogListener listener) throws IllegalStateException {

        // The application context is stored first because the tracker, AppUtils and the AppMetrica
        // setup below all use it.
        appContext = app.getApplicationContext();
        logger = listener;
        tracker = GoogleAnalytics.getInstance(appContext).newTracker(Analytics.getTrackerId());

        AnalyticsHelper.setExtraParamNames(secretKeysArray);
        AppUtils.init(appContext);

        // Amplitude starts opted out and AppMetrica starts with statistics sending off, so neither
        // sends data until setStatisticsSending is called with true.
        amplitudeEnabled = !CommonUtils.isEmpty(amplitudeApiKey);
        if (amplitudeEnabled) {
            AmplitudeClient.getInstance().initialize(app, amplitudeApiKey).setOptOut(true).enableForegroundTracking(app);
        }
        yandexEnabled = !CommonUtils.isEmpty(yandexApiKey);
        if (yandexEnabled) {
            // The 1800-second session timeout equals the 30 minutes (1800000 ms) that isNewSession
            // uses.
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(yandexApiKey)
                    .withSessionTimeout(1800)
                    .withStatisticsSending(false)
                    .handleFirstActivationAsUpdate(AppUtils.isAppUpdated(appContext))
                    .build();
            // Initializing the AppMetrica SDK.
            YandexMetrica.activate(appContext, config);
            YandexMetrica.enableActivityAutoTracking(app);
        }

        currencyConversionEnabled = convertCurrency;
        if (convertCurrency) {
            CurrencyUtils.init(appContext);
        }
        // Any leftover Events.db database file of the app is deleted on every init, and a failed
        // delete is ignored.
        File file = appContext.getDatabasePath("Events.db");
        if (file != null && file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * Sends with an empty parameter map, no time offset and no JSON, to each backend whose flag
     * allows it.
     */
    public static void reportEvent(String eventName) throws IllegalStateException {
        HashMap<String, String> params = new HashMap<>();
        reportEventWithDetails(eventName, params, null, null, true);
    }

    public static void reportEventWithParams(String eventName, Map<String, String> params)
            throws IllegalStateException {
        reportEventWithDetails(eventName, params, null, null, true);
    }

    public static void reportEventWithDetails(String eventName, Map<String, String> params,
                                              Long timeOffset, JSONObject json, boolean googleAnalytics) throws IllegalStateException {
        sendEvent(eventName, params, timeOffset, json, true, googleAnalytics);
    }

    /**
     * Amplitude gets the event only when both the amplitude argument and amplitudeEnabled are
     * true. AnalyticsHelper.trackUserEvent is called in every case, and receives a null tracker
     * when googleAnalytics is false. AppMetrica gets the JSON as a string when json is non-null,
     * and otherwise the bare event name.
     */
    public static void sendEvent(String eventName, Map<String, String> params,
                                 Long timeOffset, JSONObject json, boolean amplitude, boolean googleAnalytics) throws IllegalStateException {

        if (amplitude && amplitudeEnabled) {
            AmplitudeClient.getInstance().logEvent(eventName, json);
        }
        Tracker currentTracker = null;
        if (googleAnalytics) {
            currentTracker = tracker;
        }
        AnalyticsHelper.trackUserEvent(appContext, currentTracker, eventName, timeOffset, params);

        if (yandexEnabled) {
            if (json != null) {
                YandexMetrica.reportEvent(eventName, json.toString());
            } else {
                YandexMetrica.reportEvent(eventName);
            }
        }
    }

    public static void reportEventWithJson(String eventName, JSONObject jsonObject)
            throws IllegalStateException {
        Map<String, String> params = new HashMap<>();
        reportEventWithDetails(eventName, params, null, jsonObject, true);
    }

    /**
     * Skips Amplitude, but sends to Google Analytics with a zero time offset and to AppMetrica
     * when it is enabled.
     */
    public static void reportAppLaunch() {
        Map<String, String> params = new HashMap<>();
        sendEvent("Запуск", params, 0L, null, false, true);
    }

    public static void trackPurchase(Context context, String name, String productId, double priceWithTax,
                                     String currencyCode, String purchaseData, String signature,
                                     String source, boolean isSubscription, Purchase purchase) {
        trackPurchaseInternal(context, name, productId, priceWithTax, currencyCode, purchaseData,
                signature, source, isSubscription, true, purchase);
    }

    /**
     * Revenue goes out in three independent parts: the Google Analytics funnel (only when
     * googleAnalytics is true), AppMetrica revenue (its own flags decide), then an Amplitude
     * revenue event when both amplitudeEnabled and revenueEnabled hold.
     */
    public static void trackPurchaseInternal(Context context, String name, String productId, double priceWithTax,
                                              String currencyCode, String purchaseData, String signature,
                                              String source, boolean isSubscription, boolean googleAnalytics,
                                              Purchase purchase) {

        if (googleAnalytics) {
            trackRevenueFunnel(name, priceWithTax, currencyCode, source);
        }
        reportYandexRevenue(name, priceWithTax, currencyCode, purchase);

        if (amplitudeEnabled && revenueEnabled) {
            double priceUsd;
            // Example: priceWithTax 100 with a rate of 0.013 gives priceUsd 1.3, and the rate
            // property below becomes 100 / 1.3, about 76.9. Without conversion, the price is
            // passed on unchanged in its own currency.
            if (currencyConversionEnabled) {
                priceUsd = priceWithTax * CurrencyUtils.getRateToUsd(context, currencyCode);
            } else {
                priceUsd = priceWithTax;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Код Google Play", productId);
                jsonObject.put("Валюта", currencyCode);
                jsonObject.put("Из", source);

                jsonObject.put("Доход до налогов в валюте", priceWithTax);
                jsonObject.put("Данные", purchaseData);
                jsonObject.put("Подпись", signature);
                if (currencyConversionEnabled) {
                    jsonObject.put("Доход до налогов в $", priceUsd);
                    // Skipping a zero priceUsd avoids a division by zero; JSONObject.put rejects
                    // infinite and NaN doubles with a JSONException.
                    if (priceUsd != 0) {
                        jsonObject.put("Курс валюты", priceWithTax / priceUsd);
                    }
                }
            } catch (JSONException e) {
                // A failed put is only logged, and the revenue event is still sent with whatever
                // properties were added before the failure.
                logger.logError("AppAnalytics", "Amplitude JSON", e);
            }

            AnalyticsEvent event = new AnalyticsEvent().setPrice(priceUsd).setQuantity(1).setProductId(productId).setEventProperties(jsonObject);
            // Subscriptions are sent without a receipt, while one-time purchases carry
            // purchaseData and signature as the receipt.
            if (!isSubscription) {
                event.setReceipt(purchaseData, signature);
            }
            AmplitudeClient.getInstance().logRevenue(event);
        }
    }

    /**
     * reportEventWithParams already reaches AppMetrica when yandexEnabled is true, so with
     * AppMetrica on, this name is reported to it twice.
     */
    public static void reportSimpleEvent(String eventName) {
        Map<String, String> params = new HashMap<>();
        reportEventWithParams(eventName, params);
        // Also sent straight to AppMetrica.
        if (yandexEnabled)
            YandexMetrica.reportEvent(eventName);
    }

    public static void onSessionStart(boolean first) {
        reportAppLaunch();
    }

    public static void onActivityStarted(Activity activity) {
        // Only stores the start time; isNewSession makes the session decision later.
        sessionStartMs = AppAnalytics.getUptimeMillis();
    }

    /**
     * Counts whole UTC days since the first recorded run and reports once for each new day count.
     * Example: the first call finds firstInstallTime 0, stores now, and reports a launch plus Ret
     * D0. Three days later, days is 3 and lastResumeDay is 0, so 3 is stored and Ret D3 is sent.
     * Later calls that day fail 3 > 3 and report nothing. From day 30 on, launches are still
     * reported, but no Ret event is sent.
     */
    public static void trackRetention(Activity activity) {

        DateTime now = DateTime.now(DateTimeZone.UTC);
        SharedPreferences prefs = activity.getSharedPreferences("Analytics", Context.MODE_PRIVATE);

        long firstInstall = prefs.getLong("firstInstallTime", 0);
        if (firstInstall == 0) {
            prefs.edit().putLong("firstInstallTime", now.getMillis()).apply();
        }

        // getStandardDays truncates, so 47 hours count as 1 day.
        long days = firstInstall == 0 ? 0 : new Duration(firstInstall, now.getMillis()).getStandardDays();
        long dayCount = prefs.getLong("lastResumeDay", 0);
        if (firstInstall == 0 || days > dayCount) {
            prefs.edit().putLong("lastResumeDay", days).apply();
            reportAppLaunch();
            if (days <= 29) {
                reportEvent("Ret D" + days);
            }
        }
    }

    /**
     * A session continues only when at most 1800000 ms (30 minutes) have passed since
     * sessionStartMs and the uptime itself is past that mark. Example: uptime 5000000 with
     * sessionStartMs 4000000 gives 1000000, so the session is not new, while any reading at an
     * uptime of 1800000 or below counts as new. sessionStartMs is not updated here.
     */
    public static boolean isNewSession(Activity activity) {
        long nowMs = AppAnalytics.getUptimeMillis();
        long timeSinceSessionStart = nowMs - sessionStartMs;
        boolean isNewSession;
        if (timeSinceSessionStart <= 1800000 && AppAnalytics.getUptimeMillis() > 1800000) {
            isNewSession = false;
        } else {
            isNewSession = true;
        }
        if (isNewSession) {
            // sessionStartMs == 0 marks the first session, and onSessionStart then reports a
            // launch.
            AppAnalytics.onSessionStart(sessionStartMs == 0);

            //noinspection StringBuilderRedundantAppend
            new StringBuilder().append("New session, time interval = ").append(timeSinceSessionStart / 1000);
        }
        return isNewSession;
    }

    /**
     * The Google Analytics opt-out is set through the passed context regardless of flags, while
     * Amplitude and AppMetrica change only when enabled. AbTest.onSendingEnabled runs only when
     * sending is turned on.
     */
    public static void setStatisticsSending(Context context, boolean sendingEnabled) {
        if (amplitudeEnabled)
            AmplitudeClient.getInstance().setOptOut(!sendingEnabled);
        GoogleAnalytics.getInstance(context).setAppOptOut(!sendingEnabled);
        if (yandexEnabled)
            YandexMetrica.setStatisticsSending(context, sendingEnabled);
        if (sendingEnabled)
            AbTest.onSendingEnabled();
    }

    public static void trackSubscription(Context context, Product product, String productId,
                                         String token, String source, boolean isAutoRenewing, Purchase purchase) {
        // Example: 990000 price micros gives 0.99, and times 0.7 gives 0.693, which is passed as
        // priceWithTax. The productId argument becomes purchaseData, token becomes signature, and
        // isAutoRenewing picks the name suffix and also serves as isSubscription.
        double price = product.getPriceMicros(context) / 1000000.0 * 0.7;
        trackPurchase(context, product.getLabel() + (isAutoRenewing ? "Продлил" : "Купил"),
                product.getSku(), price, product.getCurrencyCode(context),
                productId, token, source, isAutoRenewing, purchase);
    }

    public static void trackPurchaseDialogShown(String reason, String from) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("From", from);
        reportEventWithParams(reason + "Увидел диалог покупки", parameters);
    }

    /**
     * source is the purchase name passed from trackPurchaseInternal, and from fills the From
     * parameter. The same map, holding From and currency, goes to AnalyticsHelper.trackPurchase
     * and then becomes the funnel event through reportEventWithParams.
     */
    public static void trackRevenueFunnel(String source, double revenue, String currencyCode, String from) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("From", from);
        parameters.put("currency", currencyCode);
        AnalyticsHelper.trackPurchase(appContext, tracker,
                source, revenue, parameters);
        reportEventWithParams("Воронка продаж/Покупка совершена", parameters);
    }

    /**
     * First sends a plain event named source with the amount and currency, then a Revenue in
     * micros; for example, 2.5 becomes 2500000, with longValue truncating any fraction. A currency
     * code that Currency.getInstance does not accept makes it throw, and the catch logs this after
     * the plain event has already gone out.
     */
    public static void reportYandexRevenue(final String source, final double revenue,
                                            final String currencyCode, Purchase purchase) {
        if (!yandexEnabled) {
            return;
        }

        if (!yandexRevenueEnabled) {
            return;
        }
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("Доход", revenue);
            parameters.put("Валюта", currencyCode);
            YandexMetrica.reportEvent(source, parameters);

            // Without a Purchase, the builder below is given a null receipt.
            Revenue.Receipt r = null;
            if (purchase != null) {
                r = Revenue.Receipt.newBuilder()
                        .withData(purchase.getData())
                        .withSignature(purchase.getSignature())
                        .build();
            }

            final Revenue moneyRevenue = Revenue.newBuilderWithMicros(
                    Double.valueOf(revenue * 1e6).longValue(), Currency.getInstance(currencyCode))
                    .withProductID(source)
                    .withQuantity(1)
                    .withReceipt(r)
                    .build();
            YandexMetrica.reportRevenue(moneyRevenue);
        } catch (Exception e) {
            logger.logError("AppAnalytics", "Metrica purchase", e);
        }
    }
}
