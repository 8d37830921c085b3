// Stand-in for EventBus's subscription type (package-private in the real EventBus) that app.core.PoolEntry
// holds: only the type PoolEntry uses.
package app.core;

public interface RecycleCallback {
}
