/*
 * Defers one processing step until call(): it passes the stored request's argument to that
 * request's target through process and wraps what comes back in a CallResult.
 */
package app.core;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final PendingCall input;

    public ResultCallable(PendingCall request) {
        this.input = request;
    }

    @Override
    public final Object call() {
        return new CallResult(this.input.target.process(this.input.argument));
    }
}
