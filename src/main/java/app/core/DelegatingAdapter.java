/*
 * Wraps an AdLoader and converts its results. Load decisions pass straight through to the
 * delegate, and each loaded value is mapped by adapterFactory once the delegate's future
 * completes.
 */
package app.core;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class DelegatingAdapter<DelegateT, AdapterT> implements AdLoader<AdapterT> {

    @VisibleForTesting
    public final AdLoader<DelegateT> delegate;
    public final Function<DelegateT, AdapterT> adapterFactory;

    public DelegatingAdapter(AdLoader<DelegateT> delegate,
                             Function<DelegateT, AdapterT> adapterFactory) {
        this.delegate = delegate;
        this.adapterFactory = adapterFactory;
    }

    @Override
    public final boolean shouldLoad(AdTransaction transaction, com.google.android.gms.internal.ads.rg configuration) {
        return delegate.shouldLoad(transaction, configuration);
    }

    @Override
    public final ListenableFuture<AdapterT> loadAd(AdTransaction transaction, com.google.android.gms.internal.ads.rg configuration) {
        // Futures.transform applies adapterFactory on Executors.defaultExecutor after the
        // delegate's future succeeds. If that future fails, or the function throws, the returned
        // future fails with that exception.
        return Futures.transform(delegate.loadAd(transaction, configuration), adapterFactory,
                Executors.defaultExecutor);
    }
}
