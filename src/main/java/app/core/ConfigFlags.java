/*
 * Exposes boolean flags read from fields of an rg config object, while isDisabled always returns
 * false and getExtras always returns null.
 */
package app.core;

import com.google.android.gms.internal.ads.rg;

import org.json.JSONObject;

public class ConfigFlags {
    public final rg config;

    public ConfigFlags(rg config) {
        this.config = config;
    }


    public boolean isAdEnabled() {
        // Reads field J on every call and caches nothing, so later changes to the config show up
        // here.
        return config.J;
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isInterstitial() {
        return config.C;
    }

    public boolean isRewarded() {
        return config.B;
    }

    public JSONObject getExtras() {
        return null;
    }
}
