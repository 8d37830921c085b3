/*
 * Builds a new ae from the current values of three providers each time get is called. The context,
 * client and executor are therefore fetched when get runs, not at construction, and every call
 * returns a fresh instance with nothing cached between calls.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.ae;

import java.util.concurrent.Executor;

public final class AdServiceFactory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<AdClient> clientProvider;
    public final Provider<Executor> executorProvider;

    public AdServiceFactory(Provider<Context> contextProvider, Provider<AdClient> clientProvider,
                            Provider<Executor> executorProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return new ae(
                contextProvider.get(), clientProvider.get(), executorProvider.get());
    }
}
