/*
 * Creates a new SchedulerImpl on each get() call. Its arguments come from the store, Clock and
 * Executor providers, queried in that order.
 */
package app.core;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements Factory {
    public final Provider<com.google.android.gms.internal.ads.i8> store;
    public final Provider<Clock> clock;
    public final Provider<Executor> executor;

    public SchedulerFactory(Provider<com.google.android.gms.internal.ads.i8> storeProvider, Provider<Clock> clockProvider, Provider<Executor> executorProvider) {
        this.store = storeProvider;
        this.clock = clockProvider;
        this.executor = executorProvider;
    }

    @Override
    public final Object get() {
        return new SchedulerImpl(this.store.get(), this.clock.get(), this.executor.get());
    }
}
