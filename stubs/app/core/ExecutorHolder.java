// Stand-in for the ads SDK's obfuscated type that wraps an Executor: only the constructor app.core's files use.
package app.core;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
