/*
 * Creates a new jc on each get() call. Its arguments come from the API key, settings and clock
 * providers, queried in that order.
 */
package app.core;

import com.google.android.gms.internal.ads.jc;

public final class CoreFactory implements Factory {
    public final Provider<String> apiKey;
    public final Provider<SettingsSource> settings;
    public final Provider<ClockSource> clock;

    public CoreFactory(Provider<String> apiKeyProvider, Provider<SettingsSource> settingsProvider, Provider<ClockSource> clockProvider) {
        this.apiKey = apiKeyProvider;
        this.settings = settingsProvider;
        this.clock = clockProvider;
    }

    public static CoreFactory create(Provider<String> apiKeyProvider, Provider<SettingsSource> settingsProvider, Provider<ClockSource> clockProvider) {
        return new CoreFactory(apiKeyProvider, settingsProvider, clockProvider);
    }

    @Override
    public final Object get() {
        // Nothing is cached, so two get() calls give two separate jc instances, each built from
        // fresh provider values.
        return new jc(apiKey.get(), settings.get(), clock.get());
    }
}
