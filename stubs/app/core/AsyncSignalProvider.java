// Stand-in for the GMA SDK's asynchronous signal source: only the members app.core's files use.
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncSignalProvider<T> {
    ListenableFuture<T> getSignal();
}
