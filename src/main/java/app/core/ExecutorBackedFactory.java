/*
 * Factory whose get pulls an Executor from the provider each time and wraps it in a new
 * ExecutorHolder.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorBackedFactory implements Factory {
    public final Provider<Executor> executorProvider;

    public ExecutorBackedFactory(Provider<Executor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return new ExecutorHolder(executorProvider.get());
    }
}
