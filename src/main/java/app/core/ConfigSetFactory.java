/*
 * Supplies a set that pairs a source object with an Executor, built from three providers. Each
 * get() pulls a value from all three providers, then returns either an empty set or a one-element
 * set holding an ExecutorPair of the source and executor, depending on the JSON value.
 */
package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ConfigSetFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<JSONObject> jsonProvider;
    public final Provider<com.google.android.gms.internal.ads.ma> maProvider;

    public ConfigSetFactory(Provider<com.google.android.gms.internal.ads.ma> maProvider, Provider<Executor> executorProvider, Provider<JSONObject> jsonProvider) {
        this.maProvider = maProvider;
        this.executorProvider = executorProvider;
        this.jsonProvider = jsonProvider;
    }

    /**
     * Same as calling the constructor; the argument order puts the ma provider first, unlike the
     * field order.
     */
    public static ConfigSetFactory create(Provider<com.google.android.gms.internal.ads.ma> maProvider, Provider<Executor> executorProvider, Provider<JSONObject> jsonProvider) {
        return new ConfigSetFactory(maProvider, executorProvider, jsonProvider);
    }

    @Override
    public final Object get() {
        // All three providers are queried before the JSON is checked, so each get() triggers every
        // provider.
        com.google.android.gms.internal.ads.ma source = this.maProvider.get();
        Executor executor = this.executorProvider.get();
        JSONObject json = this.jsonProvider.get();
        // The set stays empty unless a JSON config is present.
        Set pairs = Collections.emptySet();
        if (json != null) {
            pairs = Collections.singleton(new ExecutorPair<>(source, executor));
        }
        // The message marks the contract that get() never returns null; here pairs is always one
        // of the two non-null sets built above.
        return NullChecks.checkNotNull(pairs, "Cannot return null from a non-@Nullable @Provides method");
    }
}
