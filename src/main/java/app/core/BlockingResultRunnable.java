/*
 * Resolves the source's key through its resolver on whatever thread runs this, stores the result
 * in the shared AtomicReference, and wakes one thread waiting on that reference's monitor.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingResultRunnable implements Runnable {
    public final ResultSource source;
    public final AtomicReference result;

    public BlockingResultRunnable(ResultSource source, AtomicReference result) {
        this.source = source;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                this.result.set(this.source.getResolver().resolve(this.source.getKeySource().getKey()));
            } finally {
                // The notify is in finally, so a waiter still wakes if resolving throws; the
                // reference then keeps its earlier value.
                this.result.notify();
            }
        }
    }
}
