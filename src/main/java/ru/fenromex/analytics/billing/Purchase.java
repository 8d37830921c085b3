/*
 * Keeps one store purchase record. The item type, the raw JSON and its signature are stored as
 * given, and the constructor parses the JSON once to fill the product id, purchase time, state and
 * auto-renew flag. The getters only return these fields, and getData and getSignature hand back
 * the unparsed strings.
 */
package ru.fenromex.analytics.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: the store's JSON purchase data and its signature.
 */
public class Purchase {
    public String itemType;
    public String json;
    public String signature;

    public String sku;
    public long purchaseTime;
    public int purchaseState;
    public boolean autoRenewing;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.json = jsonPurchaseInfo;
        this.signature = signature;
        // Malformed JSON throws JSONException from here. Fields missing from valid JSON fall back
        // to the opt defaults: an empty string, 0 and false.
        JSONObject o = new JSONObject(json);

        sku = o.optString("productId");
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        autoRenewing = o.optBoolean("autoRenewing");
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    /**
     * The store's purchase state: 0 = purchased.
     */
    public int getResponseCode() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public String getData() {
        return json;
    }

    public String getSignature() {
        return signature;
    }
}
