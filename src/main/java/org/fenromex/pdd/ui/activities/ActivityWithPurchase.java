/*
 * Base screen that sells in-app products through a BillingHelper and keeps the stored full-version
 * flag in step with purchases. onCreate builds the helper and a purchase-update receiver, unless
 * the device config already grants full access, in which case both stay null. startPurchase keeps
 * the caller's callback until a purchase completes. The helper's callbacks store the full-version
 * flag and then call onPurchaseStateChanged, which subclasses implement along with
 * showErrorDialog. The receiver is registered in onResume and removed in onPause, and the helper
 * is released in onDestroy.
 */
package org.fenromex.pdd.ui.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import app.core.Analytics;
import app.core.AppLogger;
import app.core.DeviceConfig;
import core.BillingConfig;
import app.core.DisplayUtils;
import core.FullVersionStorage;

import ray.uk_test.R;

import ru.fenromex.analytics.billing.BillingHelper;
import ru.fenromex.analytics.billing.Product;

public abstract class ActivityWithPurchase extends AnalyticsActivity {

    public BillingHelper billing;
    public BroadcastReceiver purchaseReceiver;
    public Context appContext;
    /**
     * Set by startPurchase and read in onPurchaseDone; a later purchase overwrites an earlier one.
     */
    public Analytics.Callback pendingCallback;

    public abstract void onPurchaseStateChanged(Context appContext);

    public void startPurchase(final String productId, Analytics.Callback callback) {
        // Without a network no purchase starts, and the subclass shows the error instead.
        if (DisplayUtils.isNetworkAvailable(appContext)) {
            Product product = BillingConfig.getProduct(productId);
            pendingCallback = callback;
            // The outcome arrives through the helper's onPurchaseDone or onError callbacks.
            billing.purchase(this, product, "about_app_btn");
        } else {
            showErrorDialog(R.string.need_network_title, R.string.iab_connection_failed_message_exam);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With full access there is no helper, so results stop here and never reach the
        // superclass.
        if (billing == null) return;
        // The superclass sees the result only when the helper's onActivityResult returns true.
        if (billing.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();

        if (DeviceConfig.AppConfig.isFullAccess()) {
            return;
        }

        billing = new BillingHelper(appContext, BillingConfig.Companion.getPublicKey(), BillingConfig.getSkus()) {

            @Override
            public void onInitialized() {
            }

            @Override
            public void onError(int errTitleId, int errMesId) {
                AppLogger.error("IAP error " + appContext.getResources().getString(errTitleId));
                // Built at once but shown through runOnUiThread, and a failure to show is logged
                // instead of thrown.
                final AlertDialog dialog = new AlertDialog.Builder(ActivityWithPurchase.this)
                        .setCancelable(true).setTitle(errTitleId)
                        .setMessage(errMesId).setPositiveButton("OK", (dialog1, which) -> {
                            dialog1.dismiss();
                        }).create();

                dialog.setCanceledOnTouchOutside(true);
                runOnUiThread(() -> {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        AppLogger.error("IAP dialog show failed", e);
                    }
                });
            }

            @Override
            public void onDataUpdated(Context context) {
                AppLogger.error("IAP onIABDataUpdated");
                // Ownership of full_version is read back from the helper, so the stored flag can
                // also return to false before the subclass is told.
                boolean isFullVersion = getBilling(ActivityWithPurchase.this).isPurchased(context, BillingConfig.getProduct("full_version"));
                FullVersionStorage.saveFullVersion(context, isFullVersion);
                onPurchaseStateChanged(context);
            }

            @Override
            public void onPurchaseDone(Product product, String signature,
                                       String data) {
                AppLogger.error("IAP onPurchaseSuccess");
                AppLogger.error("IAP signature: " + signature);
                AppLogger.error("IAP data: " + data);
                // Only the full_version product sets the flag here.
                if (product.getSku().equals("full_version")) {
                    FullVersionStorage.saveFullVersion(getAppContext(ActivityWithPurchase.this), true);
                }

                // The static getters let the anonymous helper reach the outer activity's fields.
                Analytics.onPurchaseCompleted(getPendingCallback(ActivityWithPurchase.this));
                // Re-reads ownership from the helper and notifies the subclass before the
                // thank-you toast.
                onDataUpdated(getAppContext(ActivityWithPurchase.this));
                Toast.makeText(getAppContext(ActivityWithPurchase.this), R.string.thanks_for_purchase_message, Toast.LENGTH_SHORT).show();
            }
        };

        purchaseReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Any purchase-update broadcast makes the helper check all configured SKUs again.
                getBilling(ActivityWithPurchase.this).checkSubscription(context, BillingConfig.getSkus(), null);
            }
        };
    }

    /**
     * Used by the anonymous billing and receiver classes to reach this activity's fields.
     */
    public static Context getAppContext(ActivityWithPurchase aThis) {
        return aThis.appContext;
    }

    public static BillingHelper getBilling(ActivityWithPurchase aThis) {
        return aThis.billing;
    }

    public static Analytics.Callback getPendingCallback(ActivityWithPurchase aThis) {
        return aThis.pendingCallback;
    }

    @Override
    public void onDestroy() {
        // Null when full access skipped the billing setup.
        if (billing != null) {
            billing.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregistering a receiver that is not registered throws; the exception is logged and
            // ignored.
            unregisterReceiver(purchaseReceiver);
        } catch (Exception e) {
            AppLogger.error("IAP unregistered purchasesUpdate failed", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while the screen is in front, so updates are handled between onResume
        // and onPause.
        registerReceiver(purchaseReceiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
    }

    public abstract void showErrorDialog(int title, int message);
}
