/*
 * Builds an ad event listener paired with the shared listener executor from four injected
 * dependencies. get resolves all four providers on every call and passes them to the static
 * provideAdService, so each call creates a new DefaultAdEventListener. The static method can also
 * be called directly with ready values, bypassing the providers.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.zzazb;

public final class AdsServiceProvider implements Factory {
    public final AdsModule module;
    public final Provider<Context> contextProvider;
    public final Provider<zzazb> configProvider;
    public final Provider<rg> signalGeneratorProvider;
    public final Provider<AdRequestSettings> settingsProvider;

    /**
     * Only stores the references; no provider is resolved until get is called.
     */
    public AdsServiceProvider(AdsModule module,
                                     Provider<Context> contextProvider,
                                     Provider<zzazb> configProvider,
                                     Provider<rg> signalGeneratorProvider,
                                     Provider<AdRequestSettings> settingsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.signalGeneratorProvider = signalGeneratorProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * The module argument is unused here. The listener gets the context, config, signal generator
     * and request settings in that order, and the pair is never null.
     */
    public static ExecutorPair<AdEventListener> provideAdService(AdsModule module,
                                                              Context context,
                                                              zzazb config,
                                                              rg signalGenerator,
                                                              AdRequestSettings settings) {
        // The null check cannot fire here, because a freshly constructed pair is never null.
        return NullChecks.checkNotNull(new ExecutorPair<>(new DefaultAdEventListener(context, config, signalGenerator, settings),
                        Executors.listenerExecutor),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideAdService(module,
                contextProvider.get(),
                configProvider.get(),
                signalGeneratorProvider.get(),
                settingsProvider.get());
    }
}
