/*
 * Factory that builds a new od on every get(). At call time it pulls a context, an executor, a
 * component builder and a pg value from its four providers. Nothing is cached here, so each call
 * gets whatever the providers return at that moment.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ModuleFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<AdComponentBuilder> clientProvider;
    public final Provider<com.google.android.gms.internal.ads.pg> pgProvider;

    public ModuleFactory(Provider<Context> contextProvider,
                         Provider<Executor> executorProvider,
                         Provider<AdComponentBuilder> clientProvider,
                         Provider<com.google.android.gms.internal.ads.pg> pgProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.clientProvider = clientProvider;
        this.pgProvider = pgProvider;
    }

    @Override
    public final Object get() {
        return new com.google.android.gms.internal.ads.od(this.contextProvider.get(),
                this.executorProvider.get(),
                this.clientProvider.get(),
                this.pgProvider.get());
    }
}
