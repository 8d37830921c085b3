package app.core;

import app.core.ei3;
import app.core.hi3;
import app.core.zh3;

/**
 * Chooses between two loader providers by feature flag each time get() is called.
 */
public final class RewardedAdProviderFactory implements zh3 {
    public final hi3<com.google.android.gms.internal.ads.ve<com.google.android.gms.internal.ads.nc, com.google.android.gms.internal.ads.vg, com.google.android.gms.internal.ads.qd>> legacyProvider;
    public final hi3<com.google.android.gms.internal.ads.ve<com.google.android.gms.internal.ads.nc, com.google.android.gms.internal.ads.vg, com.google.android.gms.internal.ads.rd>> newProvider;
    public final hi3<TimeSource> config;

    public RewardedAdProviderFactory(hi3<com.google.android.gms.internal.ads.ve<com.google.android.gms.internal.ads.nc, com.google.android.gms.internal.ads.vg, com.google.android.gms.internal.ads.qd>> legacyProvider,
            hi3<com.google.android.gms.internal.ads.ve<com.google.android.gms.internal.ads.nc, com.google.android.gms.internal.ads.vg, com.google.android.gms.internal.ads.rd>> newProvider,
            hi3<TimeSource> config) {
        this.legacyProvider = legacyProvider;
        this.newProvider = newProvider;
        this.config = config;
    }

    @Override
    public final Object get() {
        hi3<com.google.android.gms.internal.ads.ve<com.google.android.gms.internal.ads.nc, com.google.android.gms.internal.ads.vg, com.google.android.gms.internal.ads.qd>> legacyLoader = this.legacyProvider;
        hi3<com.google.android.gms.internal.ads.ve<com.google.android.gms.internal.ads.nc, com.google.android.gms.internal.ads.vg, com.google.android.gms.internal.ads.rd>> newLoader = this.newProvider;
        // The flag is read on every call, so the chosen provider can change between calls. Only
        // the chosen provider is called, and its result is cast to AdLoader.
        return (AdLoader) ei3.b(((TimeSource) this.config.get()).features.contains("new_rewarded") ? (AdLoader) newLoader.get() : (AdLoader) legacyLoader.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
