package app;

import java.util.Map;

import ru.fenromex.analytics.billing.Purchase;
import ru.fenromex.analytics.billing.SkuDetails;

/**
 * What an inventory query returns: product details and owned purchases, both keyed by sku.
 */
public class Inventory {
    public final Map<String, SkuDetails> skuMap;
    public final Map<String, Purchase> purchaseMap;

    public Inventory(Map<String, SkuDetails> skuMap, Map<String, Purchase> purchaseMap) {
        this.skuMap = skuMap;
        this.purchaseMap = purchaseMap;
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }
}
