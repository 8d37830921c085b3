/*
 * Picks between two rewarded-ad providers on each get() call, using the feature set in the request
 * settings. Only the chosen provider is queried. Its result is cast to AdLoader and passed to
 * NullChecks.checkNotNull.
 */
package app.core;

public final class RewardedAdProviderFactory implements Factory {
    public final Provider<com.google.android.gms.internal.ads.ve<com.google.android.gms.internal.ads.nc, com.google.android.gms.internal.ads.vg, com.google.android.gms.internal.ads.qd>> legacyProvider;
    public final Provider<com.google.android.gms.internal.ads.ve<com.google.android.gms.internal.ads.nc, com.google.android.gms.internal.ads.vg, com.google.android.gms.internal.ads.rd>> newProvider;
    public final Provider<AdRequestSettings> config;

    public RewardedAdProviderFactory(Provider<com.google.android.gms.internal.ads.ve<com.google.android.gms.internal.ads.nc, com.google.android.gms.internal.ads.vg, com.google.android.gms.internal.ads.qd>> legacyProvider,
            Provider<com.google.android.gms.internal.ads.ve<com.google.android.gms.internal.ads.nc, com.google.android.gms.internal.ads.vg, com.google.android.gms.internal.ads.rd>> newProvider,
            Provider<AdRequestSettings> config) {
        this.legacyProvider = legacyProvider;
        this.newProvider = newProvider;
        this.config = config;
    }

    @Override
    public final Object get() {
        // The config is read again on every call. If features contains "new_rewarded", newProvider
        // supplies the loader; in any other case, including an empty feature set, legacyProvider
        // does.
        return NullChecks.checkNotNull(this.config.get().features.contains("new_rewarded") ? (AdLoader) newProvider.get() : (AdLoader) legacyProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
