/*
 * A builder step that, when apply() is called, stores the held config object into the builder's
 * nested field e.d.
 */
package app.core;

public final class ConfigApplier implements BuilderStep {
    public final com.google.android.gms.internal.ads.gz config;

    public ConfigApplier(com.google.android.gms.internal.ads.gz config) {
        this.config = config;
    }

    @Override
    public final void apply(com.google.android.gms.internal.ads.hz builder) {
        builder.e.d = this.config;
    }
}
