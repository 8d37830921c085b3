/*
 * Listener collector that contributes no listeners: createListeners always returns the shared
 * immutable empty set, whatever context it is given.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class EmptyCollector extends ListenerCollector {
    public EmptyCollector(AdModule module, ListenerSource source) {
        super(source);
    }

    @Override
    public final Set<ExecutorPair<AdListener>> createListeners(ListenerContext listenerContext) {
        return Collections.emptySet();
    }
}
