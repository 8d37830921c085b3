/*
 * Immutable record pairing an entry source with an index and a timestamp in milliseconds.
 */
package app.core;

public final class ValueEntry {
    public final EntrySource source;
    public final int index;
    public final long timestampMs;

    public ValueEntry(EntrySource source, int index, long timestampMs) {
        this.source = source;
        this.index = index;
        this.timestampMs = timestampMs;
    }
}
