/*
 * Builder that collects a cache config, an ad config and two optional modules, then creates the ad
 * component. The cacheConfig and adConfig setters pass their argument through
 * NullChecks.checkNotNull, while the module setters store their argument as given, so those fields
 * may stay null. build delegates to buildAdComponent.
 */
package app.core;

public final class InjectorBuilder implements AdComponentBuilder {
    public ClientModule clientModule;
    public RequestModule requestModule;
    public final ParentComponent module;
    public com.google.android.gms.internal.ads.cb cacheConfig;
    public com.google.android.gms.internal.ads.xa adConfig;

    public InjectorBuilder(ParentComponent parent) {
        this.module = parent;
    }

    @Override
    public final AdComponentBuilder setCacheConfig(com.google.android.gms.internal.ads.cb instance) {
        this.cacheConfig = NullChecks.checkNotNull(instance);
        return this;
    }

    @Override
    public final AdComponentBuilder setAdConfig(com.google.android.gms.internal.ads.xa instance) {
        this.adConfig = NullChecks.checkNotNull(instance);
        return this;
    }

    @Override
    public final ComponentBuilder setRequestModule(RequestModule requestModule) {
        this.requestModule = requestModule;
        return this;
    }

    @Override
    public final AdComponent buildAdComponent() {
        // The cache config and ad config must be set before building; the two modules are not
        // checked.
        NullChecks.checkBuilderRequirement(this.cacheConfig, com.google.android.gms.internal.ads.cb.class);
        NullChecks.checkBuilderRequirement(this.adConfig, com.google.android.gms.internal.ads.xa.class);
        // Five module objects are created anew on every build, so separate builds share none of
        // them.
        AdEventModule eventModule = new AdEventModule();
        AdRequestModule adRequestModule = new AdRequestModule();
        AdListenerModule listenerModule = new AdListenerModule();
        AdSignalModule signalModule = new AdSignalModule();
        AdConfigurationModule configurationModule = new AdConfigurationModule();
        // The stored values and new modules are passed in this constructor order, with a final
        // null argument.
        return new com.google.android.gms.internal.ads.ga(module, eventModule, adRequestModule, listenerModule, signalModule, cacheConfig, adConfig, configurationModule, clientModule, requestModule, null);
    }

    @Override
    public final Object build() {
        return buildAdComponent();
    }

    @Override
    public final ComponentBuilder setClientModule(ClientModule clientModule) {
        this.clientModule = clientModule;
        return this;
    }
}
