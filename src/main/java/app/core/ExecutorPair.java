/*
 * Pairs a listener with an Executor in two mutable fields, neither of which is checked for null.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorPair<T> {
    public T listener;
    public Executor executor;

    public ExecutorPair(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    /**
     * Static factory that lets the type argument be inferred from the listener.
     */
    public static <T> ExecutorPair<T> create(T listener, Executor executor) {
        return new ExecutorPair<T>(listener, executor);
    }
}
