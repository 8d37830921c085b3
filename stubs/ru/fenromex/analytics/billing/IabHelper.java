// Stand-in for the store's in-app billing service (the legacy Play billing helper). There is no
// store here, so it answers "unpaid": setup succeeds, the inventory holds no purchases and every
// purchase flow fails with "billing unavailable". Only test code can make a sku owned, through
// ownedSkusForTests.
package ru.fenromex.analytics.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.IabResult;
import app.Inventory;

public class IabHelper {

    /** Skus the stand-in store reports as owned. Filled by tests only; empty means unpaid. */
    public static final Set<String> ownedSkusForTests = new HashSet<>();

    // Results arrive later on the main thread, as the real service's do.
    private final Handler handler = new Handler(Looper.getMainLooper());

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(() -> listener.onIabSetupFinished(new IabResult(0, "Setup successful.")));
    }

    public void launchPurchaseFlow(Activity act, final String sku, final String itemType, List<String> oldSkus,
                                   int requestCode, final OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        handler.post(() -> {
            if (ownedSkusForTests.contains(sku)) {
                listener.onIabPurchaseFinished(new IabResult(0, "Success"), ownedPurchase(itemType, sku), "", "");
            } else {
                listener.onIabPurchaseFinished(new IabResult(3, "Billing Unavailable"), null, null, null);
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, final List<String> moreItemSkus,
                                    final List<String> moreSubsSkus, final QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        handler.post(() -> {
            Map<String, Purchase> purchases = new HashMap<>();
            for (String sku : ownedSkusForTests) {
                String itemType = moreSubsSkus != null && moreSubsSkus.contains(sku) ? "subs" : "inapp";
                purchases.put(sku, ownedPurchase(itemType, sku));
            }
            listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."),
                    new Inventory(new HashMap<>(), purchases));
        });
    }

    /** No activity is ever started, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        handler.removeCallbacksAndMessages(null);
    }

    private static Purchase ownedPurchase(String itemType, String sku) {
        try {
            return new Purchase(itemType, "{\"productId\":\"" + sku + "\",\"purchaseState\":0,\"purchaseTime\":"
                    + System.currentTimeMillis() + "}", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase, String orderId, String token);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public static class IabAsyncInProgressException extends Exception {
    }
}
