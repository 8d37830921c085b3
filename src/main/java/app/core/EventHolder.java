/*
 * Mutable event record bound to a required ir source, with timestamp, index and value filled in
 * after construction.
 */
package app.core;

import com.google.android.gms.internal.ads.ir;

import java.util.Objects;

public final class EventHolder {
    public final ir source;
    public long timestamp;
    public int index;
    public Object value;

    public EventHolder(ir source) {
        // A null source fails here with NullPointerException.
        Objects.requireNonNull(source);
        this.source = source;
    }
}
