/*
 * Wraps an IabManager for app code: the constructor builds the manager with a listener that
 * forwards billing events to four abstract hooks, which a subclass implements, and later calls
 * (purchase, checkSubscription, onActivityResult) delegate to that manager. The helper field holds
 * the lifecycle state: it stays null if construction threw, and onDestroy clears it. After that,
 * forwarded events are dropped and purchase requests report a not-ready error. A static field
 * stops the same error message from being shown twice in a row.
 */
package ru.fenromex.analytics.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.core.AppAnalytics;
import app.ErrorCodes;

public abstract class BillingHelper {
    /**
     * String resource id of the last error that onError received from an unformatted report; it is
     * static, so the repeat suppression spans every BillingHelper instance.
     */
    public static int lastErrorMessage;

    public IabManager helper;

    /**
     * Any exception from IabManager construction, such as its checks on the key and package name,
     * is logged and not rethrown, which leaves helper null so isNotInitialized later reports
     * CODE_NOT_READY.
     */
    public BillingHelper(final Context context, String base64PublicKey, List<Product> products) {
        AppAnalytics.getLogger().debug("BillingHelper", "onCreate()");

        try {
            helper = new IabManager(context, base64PublicKey, products, new IabManager.IabListener() {

                @Override
                public void onPurchaseCanceled() {
                    // Each forwarded callback first checks the outer helper field, so events that
                    // arrive after onDestroy are ignored.
                    if (helper == null) {
                        return;
                    }
                    onInitialized();
                }

                @Override
                public void onDataUpdated() {
                    if (helper == null) {
                        return;
                    }

                    AppAnalytics.getLogger().debug("BillingHelper", "onDataUpdated");
                    BillingHelper.this.onDataUpdated(context);
                }

                @Override
                public void onDataError(int errorCode, int message, boolean format) {
                    AppAnalytics.getLogger().debug("BillingHelper", "onDataError with message");
                    // message is a string resource id, resolved here only for the log; this runs
                    // before the null check, so it also runs after onDestroy.
                    AppAnalytics.getLogger().debug("BillingHelper", context.getString(message));

                    if (helper == null) {
                        return;
                    }

                    // Repeat suppression: an unformatted error equal to the last recorded one is
                    // skipped, while formatted errors (format true) are always shown and never
                    // recorded. Example: two setup failures in a row (sent with format false) show
                    // once, but two purchase failures (sent with format true) show twice.
                    if (lastErrorMessage == message && !format) {
                        AppAnalytics.getLogger().debug("BillingHelper", "Don't show message because the same one was showed already");
                    } else {
                        if (!format) {
                            lastErrorMessage = message;
                        }

                        BillingHelper.this.onError(errorCode, message);
                    }
                }

                @Override
                public void onPurchased(Product product, String orderId, String token) {
                    if (helper == null) {
                        return;
                    }

                    onPurchaseDone(product, orderId, token);
                }
            });
        } catch (Exception ex) {
            AppAnalytics.getLogger().error("BillingHelper", "IAB manager init failed", ex);
        }
    }

    /**
     * Serves as the guard for public operations: when helper is null it also fires onError with
     * the not-ready code, so callers only need to return on true.
     */
    public final boolean isNotInitialized() {
        if (helper == null) {
            AppAnalytics.getLogger().debug("BillingHelper", "IAB manager isn't initialized");
            onError(ErrorCodes.CODE_NOT_READY, ErrorCodes.MESSAGE_NOT_READY);
            return true;
        }

        return false;
    }

    public boolean isPurchased(Context context, Product product) {
        return IabManager.isPurchased(context, product);
    }

    /**
     * Returns false without delegating when the manager is gone; otherwise the result depends on
     * IabManager.handleActivityResult, which itself returns false until setup has finished.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        AppAnalytics.getLogger().debug("BillingHelper", "onActivityResult(" + requestCode
                + "," + resultCode + "," + data + ")");

        if (helper == null) {
            return false;
        }

        // Pass on the activity result to the helper for handling
        if (!helper.handleActivityResult(requestCode, resultCode, data)) {
            return true;
        } else {
            AppAnalytics.getLogger().debug("BillingHelper", "onActivityResult handled by IABUtil.");
            return false;
        }
    }

    public void onDestroy() {
        AppAnalytics.getLogger().debug("BillingHelper", "onDestroy()");

        // Disposing the manager and nulling the field makes the listener checks above drop late
        // events; a second call does nothing because of the null check.
        if (helper != null) {
            helper.destroy();
            helper = null;
        }
    }

    public void purchase(Activity activity, Product product, String developedPayload) {
        if (isNotInitialized()) {
            return;
        }

        helper.purchase(activity, product, developedPayload);
    }

    /**
     * Runs a fresh inventory query with silent set to false, so inventory failures reach
     * callback.onError. On success the manager has already rewritten the cached purchase flags,
     * and the callback gets onSuccess if any of the given products is now flagged as purchased,
     * otherwise onFailure. A null callback is allowed and receives nothing.
     */
    public void checkSubscription(final Context context, final List<Product> products, final BillingCallback callback) {
        if (isNotInitialized()) {
            return;
        }

        helper.queryInventory(context, new IabManager.IabListener() {

            @Override
            public void onDataError(int errorCode, int message, boolean format) {
                if (callback != null) {
                    callback.onError(errorCode, message);
                }
            }

            @Override
            public void onDataUpdated() {
                if (callback == null) {
                    return;
                }

                if (IabManager.isAnySubscriptionPurchased(context, products)) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onPurchaseCanceled() {
                if (callback != null) {
                    callback.onError(ErrorCodes.CODE_NOT_READY, ErrorCodes.MESSAGE_NOT_READY);
                }
            }

            // queryInventory only calls onDataError and onDataUpdated on this listener, so this
            // stays empty.
            @Override
            public void onPurchased(Product product, String orderId, String token) {
            }
        }, false);
    }

    public abstract void onInitialized();

    public abstract void onDataUpdated(Context context);

    public abstract void onPurchaseDone(Product product, String orderId, String token);

    public abstract void onError(int code, int message);

    /**
     * Result of checkSubscription: onSuccess means a purchase flag is set for one of the products,
     * onFailure means none is set, and onError carries an error code and a string resource id.
     */
    public interface BillingCallback {
        void onSuccess();
        void onError(int errorCode, int message);
        void onFailure();
    }
}
