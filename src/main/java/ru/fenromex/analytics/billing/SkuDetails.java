/*
 * Parses one product-details JSON string into the price fields that Product.savePrice caches, and
 * keeps the raw JSON for toString.
 */
package ru.fenromex.analytics.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public String json;
    public String productId;

    public String price;
    public long priceMicros;
    public String currencyCode;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        json = jsonSkuDetails;
        // Only malformed JSON throws here; the opt getters turn missing fields into an empty
        // string or 0, so an empty price can be saved.
        JSONObject o = new JSONObject(json);

        productId = o.optString("productId");
        String type = o.optString("type");
        price = o.optString("price");
        priceMicros = o.optLong("price_amount_micros");
        currencyCode = o.optString("price_currency_code");
        String title = o.optString("title");
        String description = o.optString("description");
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
