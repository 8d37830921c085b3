package app.core;

import com.google.android.gms.internal.ads.jc;

import app.core.hi3;
import app.core.zh3;

/**
 * Every get() builds a new jc from fresh provider values.
 */
public final class CoreFactory implements zh3 {
    public final hi3<String> apiKey;
    public final hi3<SettingsSource> settings;
    public final hi3<ClockSource> clock;

    public CoreFactory(hi3<String> apiKeyProvider, hi3<SettingsSource> settingsProvider, hi3<ClockSource> clockProvider) {
        this.apiKey = apiKeyProvider;
        this.settings = settingsProvider;
        this.clock = clockProvider;
    }

    public static CoreFactory create(hi3<String> apiKeyProvider, hi3<SettingsSource> settingsProvider, hi3<ClockSource> clockProvider) {
        return new CoreFactory(apiKeyProvider, settingsProvider, clockProvider);
    }

    @Override
    public final Object get() {
        // The providers are read in order: key, then settings, then clock.
        String str = apiKey.get();
        SettingsSource settingsSource = settings.get();
        ClockSource clockSource = clock.get();
        return new jc(str, settingsSource, clockSource);
    }
}
