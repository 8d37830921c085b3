/*
 * Reacts to view events for an rb that is held only through a WeakReference, so this listener does
 * not keep the view reachable.
 */
package app.core;

import com.google.android.gms.internal.ads.rb;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakViewListener implements ViewEventListener<Object> {
    public WeakReference<rb> viewRef;

    public WeakViewListener(rb view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public final void onEvent(Object obj, Map<String, String> map) {
        rb view = viewRef.get();
        // Once the rb has been garbage-collected, events are silently ignored.
        if (view == null) {
            return;
        }
        rb.o(view).l0();
    }
}
