/*
 * Hands out the module's signal generator: get and the static provideSignalGenerator both return
 * it and fail with the provides-method message when it is null, and create is a plain constructor
 * shortcut.
 */
package app.core;

import com.google.android.gms.internal.ads.rg;

public final class SignalGeneratorProvider implements Factory {
    public final SignalGeneratorModule module;

    public SignalGeneratorProvider(SignalGeneratorModule module) {
        this.module = module;
    }

    public static SignalGeneratorProvider create(SignalGeneratorModule module) {
        return new SignalGeneratorProvider(module);
    }

    public static rg provideSignalGenerator(SignalGeneratorModule module) {
        return NullChecks.checkNotNull(module.getSignalGenerator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideSignalGenerator(module);
    }
}
