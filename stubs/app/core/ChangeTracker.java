// Stand-in for the Play-services settings cache that DataChangeObserver marks as changed: only getChangedFlag().
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ChangeTracker {
    private static final AtomicBoolean changed = new AtomicBoolean();

    private ChangeTracker() {
    }

    public static AtomicBoolean getChangedFlag() {
        return changed;
    }
}
