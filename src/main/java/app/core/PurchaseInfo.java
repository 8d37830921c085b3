package app.core;

import ru.fenromex.analytics.billing.IabManager;
import ru.fenromex.analytics.billing.SkuDetails;

/**
 * Prices the store reported in this run (the same strings Product.savePrice keeps in prefs
 * "Prices"); null until an inventory query has returned details for the sku.
 */
public class PurchaseInfo {

    public static String getPrice(String sku) {
        synchronized (IabManager.lock) {
            if (IabManager.skuDetails == null) {
                return null;
            }
            SkuDetails details = IabManager.skuDetails.get(sku);
            return details == null ? null : details.getPrice();
        }
    }
}
