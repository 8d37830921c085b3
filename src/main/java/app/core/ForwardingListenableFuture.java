package app.core;

import com.google.android.gms.internal.ads.ij;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

/**
 * Adds listeners by passing them to the delegate, so they run when the delegate completes.
 */
public abstract class ForwardingListenableFuture<V> extends ij<V>
        implements ListenableFuture<V> {

    public abstract ListenableFuture<? extends V> getDelegate();

    @Override
    public void addListener(Runnable listener, Executor executor) {
        getDelegate().addListener(listener, executor);
    }
}
