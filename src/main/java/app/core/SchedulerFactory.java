package app.core;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.Executor;

import app.core.hi3;
import app.core.zh3;

/**
 * Each get() reads all three providers again and builds a new SchedulerImpl.
 */
public final class SchedulerFactory implements zh3 {
    public final hi3<com.google.android.gms.internal.ads.i8> store;
    public final hi3<Clock> clock;
    public final hi3<Executor> executor;

    public SchedulerFactory(hi3<com.google.android.gms.internal.ads.i8> storeProvider, hi3<Clock> clockProvider, hi3<Executor> executorProvider) {
        this.store = storeProvider;
        this.clock = clockProvider;
        this.executor = executorProvider;
    }

    @Override
    public final Object get() {
        // Whether store, clock or executor are shared depends on the providers.
        return new SchedulerImpl(this.store.get(), this.clock.get(), this.executor.get());
    }
}
