// Stand-in for the GMA SDK's holder of its shared executors: only the fields app.core's files use.
package app.core;

import java.util.concurrent.Executor;

public final class Executors {
    private Executors() {
    }

    public static Executor listenerExecutor;
    public static Executor defaultExecutor;
    public static Executor callbackExecutor;
    public static Executor loadExecutor;
}
