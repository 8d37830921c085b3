/*
 * Guava ForwardingFuture that is also a ListenableFuture: subclasses supply delegate(), and
 * addListener registers the callback on that delegate, so it runs when the delegate completes.
 */
package app.core;

import com.google.common.util.concurrent.ForwardingFuture;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public abstract class ForwardingListenableFuture<V> extends ForwardingFuture<V>
        implements ListenableFuture<V> {

    public abstract ListenableFuture<? extends V> delegate();

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate().addListener(listener, executor);
    }
}
