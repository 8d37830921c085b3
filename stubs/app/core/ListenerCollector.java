// Stand-in for the ads SDK's obfuscated base of listener-set modules: only the members EmptyCollector uses.
package app.core;

import java.util.Set;

public abstract class ListenerCollector {
    public final ListenerSource source;

    public ListenerCollector(ListenerSource source) {
        this.source = source;
    }

    public abstract Set<ExecutorPair<AdListener>> createListeners(ListenerContext listenerContext);
}
