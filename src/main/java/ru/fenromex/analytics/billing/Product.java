/*
 * Describes one billable SKU with its PurchaseType and label, maps the type to the "inapp" or
 * "subs" item type, and caches the SKU's latest price from SkuDetails in the private "Prices"
 * preferences for later reads.
 */
package ru.fenromex.analytics.billing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import ru.fenromex.analytics.billing.IabManager.PurchaseType;

public class Product {

    public String sku;
    public PurchaseType type;
    public String label;

    public Product(String sku, PurchaseType type, String label) {
        this.sku = sku;
        this.type = type;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getProductType() {
        // Both one-time kinds map to "inapp" and both subscription kinds to "subs"; a null type
        // makes the switch throw NullPointerException.
        switch (type) {
            case Purchase:
            case ConsumablePurchase:
                return "inapp";
            case MonthSubscription:
            case YearSubscription:
                return "subs";
            default:
                throw new IllegalStateException("Unknown purchase type");
        }
    }

    public String getSku() {
        return sku;
    }

    /**
     * Returns an empty string, and getPriceMicros returns 0, until savePrice has run for this SKU.
     */
    public String getCurrencyCode(Context context) {
        return getPrefs(context)
                .getString(sku + "_currency_code", "");
    }

    public Long getPriceMicros(Context context) {
        return getPrefs(context)
                .getLong(sku + "_micro", 0);
    }

    @NonNull
    public final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("Prices", Context.MODE_PRIVATE);
    }

    public PurchaseType getType() {
        return type;
    }

    /**
     * Called from IabManager.applyInventory. Stores the display price under the bare SKU, and the
     * micros and currency under suffixed keys, all in one edit.
     */
    public void savePrice(Context context, SkuDetails skuDetails) {
        getPrefs(context).edit()
                .putString(sku, skuDetails.getPrice())
                .putLong(sku + "_micro", skuDetails.getPriceMicros())
                .putString(sku + "_currency_code", skuDetails.getCurrencyCode())
                .apply();
    }
}
