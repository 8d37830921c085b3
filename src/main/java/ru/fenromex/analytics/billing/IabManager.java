/*
 * Drives the billing flow on top of IabHelper and caches its results in the private "Purchases"
 * SharedPreferences. Construction checks the key and package name, then starts asynchronous setup.
 * Only a successful setup sets setupDone and runs an initial silent inventory query, and the later
 * operations shown check helper and setupDone first and return early otherwise. Purchase and
 * inventory results are written per SKU (purchased flag, purchase time, auto-renew flag), prices
 * are handed to each Product, and subscription renewal is tracked through one shared renew-time
 * entry. Outcomes reach the app through the IabListener passed in, or through one passed per
 * query.
 */
package ru.fenromex.analytics.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import app.core.AppAnalytics;
import app.ErrorCodes;
import app.IabResult;
import app.Inventory;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class IabManager {

    /**
     * Guards replacement and filling of the static skuDetails table, which all instances share.
     */
    public static final Object lock = new Object();

    // The helper object
    public IabHelper helper;

    public final IabListener listener;
    /**
     * Set only by a successful setup callback; together with a non-null helper, it gates
     * purchases, queries and activity results.
     */
    public boolean setupDone;

    /**
     * Null until the first successful inventory query; each applyInventory replaces it with a new
     * table holding only the SKUs the inventory had details for.
     */
    public static Dictionary<String, SkuDetails> skuDetails;
    public final List<Product> products;

    public IabManager(final Context context, final String base64PublicKey, List<Product> products, IabListener listener) {
        this.products = products;
        this.listener = listener;

        // These checks throw before any helper is created; BillingHelper catches the exception and
        // keeps its own field null.
        if (base64PublicKey.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
        }

        if (context.getPackageName().startsWith("com.example")) {
            throw new RuntimeException("Please change the sample's package name! See README.");
        }

        // Create the helper, passing it our context and the public key to verify signatures with
        AppAnalytics.getLogger().debug("IabManager", "Creating IAB helper.");
        setupDone = false;
        helper = new IabHelper(context, base64PublicKey);

        // debug logging stays disabled
        helper.enableDebugLogging(false);

        // Start setup. The specified listener will be called once setup completes.
        AppAnalytics.getLogger().debug("IabManager", "Starting setup.");
        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                AppAnalytics.getLogger().debug("IabManager", "Setup finished.");

                // On setup failure, helper is nulled so later calls take their early-return paths,
                // and the listener receives CODE_SETUP_FAILED with format false, which
                // BillingHelper shows only once in a row.
                if (result == null || !result.isSuccess()) {
                    // Oh noes, there was a problem.
                    String error = result != null ? result.getResponse() + "" : "";
                    String errorText = "Problem setting up in-app billing: " + error;
                    AppAnalytics.getLogger().error("IabManager", errorText, new Exception(result != null ? result.getMessage() : ""));
                    helper = null;
                    IabManager.this.listener.onDataError(ErrorCodes.CODE_SETUP_FAILED, ErrorCodes.MESSAGE_SETUP_FAILED, false);
                    return;
                }

                // Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
                AppAnalytics.getLogger().debug("IabManager", "Setup successful.");

                setupDone = true;
                // The first query passes silent as true, so an inventory failure at startup is
                // only logged, while a success still ends in listener.onDataUpdated.
                IabManager.this.queryInventory(context, IabManager.this.listener, true);
            }
        });
    }

    /**
     * Reads the cached flag written by storePurchase, so it reflects the last inventory query or
     * purchase rather than a live check; it is false for a SKU that was never stored.
     */
    public static boolean isPurchased(Context context, Product product) {
        return getPrefs(context).getBoolean(product.getSku(), false);
    }

    public void purchase(final Activity activity, final Product product, final String developerPayload) {
        // Before setup completes, the request is rejected with format true, so the error is shown
        // every time rather than suppressed as a repeat.
        if (helper == null || !setupDone) {
            AppAnalytics.getLogger().error("IabManager", "Error purchasing before start", new Exception(
                    (helper == null ? "helper is null, " : "")
                            + (!setupDone ? "helper init failed" : "")));
            this.listener.onDataError(ErrorCodes.CODE_SETUP_FAILED, ErrorCodes.MESSAGE_SETUP_FAILED, true);
            return;
        }

        final Context context = activity.getApplicationContext();
        AppAnalytics.getLogger().debug("IabManager", "Launching " + product.getSku() + " purchase flow.");

        IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {

            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase, String orderId, String token) {
                AppAnalytics.getLogger().debug("IabManager", "Purchase finished: " + result + ", purchase: " + purchase);

                // The helper may have been destroyed while the purchase UI was open, so the state
                // is checked again and the result is dropped silently if the helper is gone.
                if (result == null || helper == null || !setupDone) {
                    AppAnalytics.getLogger().error("IabManager", "Error purchasing on results", new Exception(
                            (result == null ? "result is null, " : "")
                                    + (helper == null ? "helper is null, " : "")
                                    + (!setupDone ? "helper init failed" : "")));

                    return;
                }

                if (result.isFailure()) {
                    AppAnalytics.getLogger().debug("IabManager", "Error purchasing " + result.getMessage());

                    // A response of -1005 is routed to onPurchaseCanceled instead of the error
                    // path; every other failure becomes CODE_PURCHASE_FAILED, always shown.
                    if (result.getResponse() == -1005) {
                        IabManager.this.listener.onPurchaseCanceled();
                        AppAnalytics.trackPurchaseDialogShown(product.getLabel(), developerPayload);
                    } else {
                        AppAnalytics.getLogger().error("IabManager", "Error purchasing: results failure", new Exception(result.getResponse() + ": " + result.getMessage()));
                        IabManager.this.listener.onDataError(ErrorCodes.CODE_PURCHASE_FAILED, ErrorCodes.MESSAGE_PURCHASE_FAILED, true);
                    }

                    return;
                }

                // The dialog is tracked here and in the -1005 branch, but not for other failures.
                AppAnalytics.trackPurchaseDialogShown(product.getLabel(), developerPayload);

                if (purchase == null) {
                    return;
                }

                if (!isValidPurchase(purchase)) {
                    AppAnalytics.getLogger().debug("IabManager", "Error purchasing. Authenticity verification failed.");
                    IabManager.this.listener.onDataError(ErrorCodes.CODE_AUTH_FAILED, ErrorCodes.MESSAGE_AUTH_FAILED, false);
                    return;
                }

                AppAnalytics.getLogger().debug("IabManager", "Purchase successful");

                // Order on success: cache the flag and dates, report to analytics, push the renew
                // time forward for subscriptions, then notify the listener, so that onDataUpdated
                // sees the new flag.
                storePurchase(context, purchase.getSku(), purchase);

                recordPurchase(context, product, orderId, token, developerPayload, false, purchase);

                if (purchase.getItemType().equals("subs")) {
                    extendSubscription(context, product.getType());
                }

                IabManager.this.listener.onPurchased(product, token, orderId);
                IabManager.this.listener.onDataUpdated();
            }
        };

        // When a subscription is being bought, every subscription SKU already flagged as purchased
        // is collected and passed as the old SKU list; for one-time products the list stays empty.
        List<String> oldSkuList = new ArrayList<>();

        if (product.getType() == PurchaseType.MonthSubscription || product.getType() == PurchaseType.YearSubscription) {
            for (Product configProduct : products) {
                if (configProduct.getProductType().equals("subs")) {
                    if (isPurchased(context, configProduct)) {
                        oldSkuList.add(configProduct.getSku());
                        AppAnalytics.getLogger().info("IabManager", "add old sku " + configProduct.getSku());
                    }
                }
            }
        }

        try {
            // If another asynchronous operation is running, the exception is only logged and
            // purchaseListener is never called, so no listener event follows.
            helper.launchPurchaseFlow(activity, product.getSku(), product.getProductType(), oldSkuList, 9282,
                    purchaseListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {
            AppAnalytics.getLogger().error("IabManager", "Error in purchase " + product.getSku(), e);
        }
    }

    /**
     * silent suppresses only the inventory-failure callback; a call made before setup returns
     * without any callback.
     */
    public void queryInventory(final Context context, final IabListener listener, final boolean silent) {
        if (helper == null || !setupDone) {
            AppAnalytics.getLogger().error("IabManager", "Error query inventory before start", new Exception(
                    (helper == null ? "helper is null, " : "")
                            + (!setupDone ? "helper init failed" : "")));
            return;
        }

        List<String> productsList = new ArrayList<>();
        List<String> subscriptionsList = new ArrayList<>();

        for (Product product : products) {
            PurchaseType type = product.getType();

            // One-time and consumable types go into the in-app list; the remaining types reach the
            // subscription list through isSubscription, which covers both other enum values.
            if (type != PurchaseType.Purchase && type != PurchaseType.ConsumablePurchase) {
                if (isSubscription(type)) {
                    subscriptionsList.add(product.getSku());
                }
            } else {
                productsList.add(product.getSku());
            }
        }

        queryInventoryAsync(productsList, subscriptionsList, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                AppAnalytics.getLogger().debug("IabManager", "Query inventory finished.");

                if (result == null || helper == null || !setupDone) {
                    AppAnalytics.getLogger().error("IabManager", "Error query inventory on results", new Exception(
                            (result == null ? "results is null, " : "")
                                    + (helper == null ? "helper is null, " : "")
                                    + (!setupDone ? "helper init failed" : "")));
                    return;
                }

                // Is it a failure?
                if (result.isFailure()) {
                    AppAnalytics.getLogger().warn("IabManager", "Failed to query inventory: " + result);
                    AppAnalytics.getLogger().warn("IabManager", "Error query inventory: results failure " + result.getResponse() + ": " + result.getMessage());

                    if (!silent) {
                        listener.onDataError(ErrorCodes.CODE_INVENTORY_FAILED, ErrorCodes.MESSAGE_INVENTORY_FAILED, false);
                    }

                    return;
                }

                // A null inventory ends the query without any listener call.
                if (inventory == null) {
                    return;
                }

                AppAnalytics.getLogger().debug("IabManager", "Query inventory was successful.");

                // applyInventory runs before the loop, so prices are saved even for products that
                // are not owned.
                applyInventory(inventory, context);

                List<Product> mandatorySubscriptions = new ArrayList<>();

                for (Product product : products) {
                    Purchase purchase = inventory.getPurchase(product.getSku());
                    // storePurchase runs for every configured product, including those with no
                    // purchase in the inventory, so a null purchase overwrites the cached flag
                    // with false, the date with 0 and auto-renew with false.
                    storePurchase(context, product.getSku(), purchase);
                    if (purchase != null && purchase.getItemType().equals("subs")) {
                        mandatorySubscriptions.add(product);
                    }
                }

                // Only products whose inventory purchase is a subscription are passed on; when
                // there are none, checkSubscriptions is skipped and the stored renew time is left
                // unchanged.
                if (mandatorySubscriptions.size() > 0) {
                    checkSubscriptions(context, mandatorySubscriptions);
                }

                listener.onDataUpdated();
                AppAnalytics.getLogger().debug("IabManager", "Initial inventory query finished; enabling main UI.");
            }
        });

        AppAnalytics.getLogger().debug("IabManager", "Querying inventory.");
    }

    /**
     * True as soon as one product's cached flag is set; an empty list gives false.
     */
    public static boolean isAnySubscriptionPurchased(Context context, List<Product> products) {
        for (Product product : products) {
            if (isPurchased(context, product)) {
                return true;
            }
        }

        return false;
    }

    public final void storePurchase(Context context, String sku, Purchase purchase) {
        // A purchase counts only if it is non-null, has response code 0 and passes
        // isValidPurchase.
        boolean isPurchased = purchase != null && purchase.getResponseCode() == 0 && isValidPurchase(purchase);

        getPrefs(context).edit()
                .putBoolean(sku, isPurchased)
                .apply();

        // Each of the three writes is a separate edit that is applied asynchronously.
        storePurchaseDate(context, sku, getPurchaseTime(purchase));
        storeAutoRenewing(context, sku, isAutoRenewing(purchase));
    }

    public final void storeAutoRenewing(Context context, String sku, boolean autoRenewing) {
        getPrefs(context).edit()
                .putBoolean(sku + "_autoRenewing", autoRenewing)
                .apply();
    }

    public final void storePurchaseDate(Context context, String sku, long purchaseTime) {
        getPrefs(context).edit()
                .putLong(sku + "_date", purchaseTime)
                .apply();
    }

    /**
     * A single key serves all subscriptions, so one renew time is tracked at a time; 0 is written
     * when no subscription is owned.
     */
    public final void storeSubscriptionRenewTime(Context context, long currentTime) {
        getPrefs(context).edit()
                .putLong("subscriptionRenewTime", currentTime)
                .apply();
    }

    public final void extendSubscription(Context context, PurchaseType type) {
        // Example for a monthly subscription bought at time T: T plus 8 days plus 1 month is
        // stored. A yearly one stores T plus 8 days plus 1 year, and any other type stores only T
        // plus 8 days.
        DateTime renewTime = DateTime.now(DateTimeZone.UTC).plusDays(8);

        if (type == PurchaseType.MonthSubscription) {
            renewTime = renewTime.plusMonths(1);
        }
        if (type == PurchaseType.YearSubscription) {
            renewTime = renewTime.plusYears(1);
        }

        storeSubscriptionRenewTime(context, renewTime.getMillis());
    }

    /**
     * Has a side effect: when the stored renew time reads as 0, calculateRenewTime derives and
     * stores a new one before the comparison.
     */
    public final boolean isSubscriptionExpired(Context context, Product product) {
        long currentTime = DateTime.now(DateTimeZone.UTC).getMillis();

        long renewTime = getSubscriptionRenewTime(context, 0);

        if (renewTime == 0) {
            renewTime = calculateRenewTime(context, product.getType());
        }

        // Expired means the current UTC time has reached or passed the renew time.
        return currentTime >= renewTime;
    }

    public final void applyInventory(Inventory inventory, Context context) {
        // The new table is built and each product's price is saved inside the lock, so calls from
        // different managers do not interleave.
        synchronized (lock) {
            skuDetails = new Hashtable<>();

            for (Product product : products) {
                SkuDetails details = inventory.getSkuDetails(product.getSku());
                if (details != null) {
                    skuDetails.put(product.getSku(), details);
                    product.savePrice(context, details);
                }
            }
        }
    }

    public final long getSubscriptionRenewTime(Context context, long defaultValue) {
        return getPrefs(context)
                .getLong("subscriptionRenewTime", defaultValue);
    }

    /**
     * Advances the renew time by one period and stores the result. The current time is the base
     * only when no renew time has ever been stored, because a stored 0 is read as is. Example for
     * a monthly product: a stored R gives R plus 1 month, and no entry gives now plus 1 month.
     * Non-subscription types store the base unchanged.
     */
    public final long calculateRenewTime(Context context, PurchaseType type) {
        long currentTime = DateTime.now(DateTimeZone.UTC).getMillis();

        DateTime renewTime = new DateTime(getSubscriptionRenewTime(context, currentTime), DateTimeZone.UTC);

        if (type == PurchaseType.MonthSubscription) {
            renewTime = renewTime.plusMonths(1);
        }
        if (type == PurchaseType.YearSubscription) {
            renewTime = renewTime.plusYears(1);
        }

        storeSubscriptionRenewTime(context, renewTime.getMillis());

        return renewTime.getMillis();
    }

    public final void checkSubscriptions(Context context, List<Product> products) {
        Product mandatorySubscription = null;

        // Both checks only report to the logger and continue, so with several purchased
        // subscriptions the last one in the list is used.
        for (Product product : products) {
            if (!isSubscription(product.getType())) {
                AppAnalytics.getLogger().report("IabManager", new IllegalStateException("Purchase should be subscription here"));
            }
            if (isPurchased(context, product)) {
                if (mandatorySubscription != null) {
                    AppAnalytics.getLogger().report("IabManager", new IllegalStateException("Should be only one purchased subscription"));
                }
                mandatorySubscription = product;
            }
        }

        if (mandatorySubscription == null) {
            // has no subscription
            storeSubscriptionRenewTime(context, 0);
            return;
        }

        // When the renew time has passed, a restore is recorded in analytics with empty ids and
        // the renew time moves forward one period from the stored value; if several periods have
        // passed, each later query advances it by only one.
        if (isSubscriptionExpired(context, mandatorySubscription)) {
            recordPurchase(context, mandatorySubscription, "", "", "", true, null);
            calculateRenewTime(context, mandatorySubscription.getType());
        }
    }

    /**
     * After dispose the helper is nulled, so pending callbacks and later calls take their early
     * returns.
     */
    public void destroy() {
        AppAnalytics.getLogger().debug("IabManager", "Destroying helper.");

        if (helper != null) {
            helper.dispose();
            helper = null;
        }
    }

    /**
     * Returns false until setup succeeds; after that, the IabHelper decides whether the request
     * code belongs to it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (helper == null || !setupDone) {
            return false;
        }

        return helper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only subscription purchases carry an auto-renew flag; in-app purchases and null give false.
     */
    public final boolean isAutoRenewing(Purchase purchase) {
        if (purchase != null && purchase.getItemType().equals("subs")) {
            return purchase.isAutoRenewing();
        }

        return false;
    }

    public final long getPurchaseTime(Purchase purchase) {
        return purchase == null ? 0 : purchase.getPurchaseTime();
    }

    public final boolean isSubscription(PurchaseType purchaseType) {
        return purchaseType == PurchaseType.MonthSubscription || purchaseType == PurchaseType.YearSubscription;
    }

    /**
     * Returns true for any non-null purchase; both storePurchase and the purchase callback rely on
     * it.
     */
    public boolean isValidPurchase(Purchase purchase) {
        return purchase != null;
    }

    public final void recordPurchase(Context context, Product product, String orderId, String token, String developerPayload, boolean isRestore, Purchase purchase) {
        AppAnalytics.trackSubscription(context, product, orderId, token, developerPayload, isRestore, purchase);
    }

    @NonNull
    public static SharedPreferences getPrefs(Context context) {
        // Purchase state lives in "Purchases", separate from the "Prices" file used by Product. It
        // is keyed by SKU, with _date and _autoRenewing suffixes, plus one subscriptionRenewTime
        // key.
        return context.getSharedPreferences("Purchases", Context.MODE_PRIVATE);
    }

    public void queryInventoryAsync(List<String> moreItemSkus, List<String> moreSubsSkus, IabHelper.QueryInventoryFinishedListener listener) {
        // Before setup or after destroy this does nothing, and the listener is never called.
        if (helper != null && setupDone) {
            try {
                helper.queryInventoryAsync(true, moreItemSkus, moreSubsSkus, listener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                AppAnalytics.getLogger().error("IabManager", "Error in purchases inventory", e);
            }
        }
    }

    public enum PurchaseType {
        Purchase,
        ConsumablePurchase,
        MonthSubscription,
        YearSubscription
    }

    public interface IabListener {

        void onPurchaseCanceled();

        void onDataUpdated();

        /**
         * format true marks errors that BillingHelper always shows, while false ones are dropped
         * when they equal the previous message; message is a string resource id.
         */
        void onDataError(int errorCode, int message, boolean format);

        void onPurchased(Product product, String orderId, String token);
    }
}
