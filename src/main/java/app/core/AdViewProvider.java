/*
 * Supplies the module's ad view on each get call, failing with the given message if the module
 * returns null.
 */
package app.core;

public final class AdViewProvider implements Factory {
    public final AdModule module;

    public AdViewProvider(AdModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return NullChecks.checkNotNull(module.provideAdView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
