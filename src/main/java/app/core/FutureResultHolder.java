/*
 * Wraps a SettableFuture that is settled once, with a value by setValue or with a plain Exception
 * by setFailure. Callbacks added with addCallback are wrapped in HolderCallbackAdapter, and the
 * constructor registers a HolderCompletionCallback. All of them run on Executors.callbackExecutor
 * once the future settles.
 */
package app.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class FutureResultHolder<T> {
    public final SettableFuture<T> future = SettableFuture.create();
    /**
     * Starts at zero. This class only reads it; other code reaches it through the static
     * getCounter.
     */
    public final AtomicInteger counter = new AtomicInteger(0);

    public FutureResultHolder() {
        Futures.addCallback(this.future, new HolderCompletionCallback(this), Executors.callbackExecutor);
    }

    public static AtomicInteger getCounter(FutureResultHolder holder) {
        return holder.counter;
    }

    @Deprecated
    public final int getCount() {
        return this.counter.get();
    }

    @Deprecated
    public final void setValue(T val) {
        // Only the first of setValue or setFailure takes effect. SettableFuture ignores any later
        // attempt to settle it.
        this.future.set(val);
    }

    @Deprecated
    public final void setFailure() {
        this.future.setException(new Exception());
    }

    @Deprecated
    public final void addCallback(ResultCallback<T> callback, TaskAction action) {
        Futures.addCallback(this.future, new HolderCallbackAdapter(this, callback, action), Executors.callbackExecutor);
    }
}
