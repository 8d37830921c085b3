/*
 * Adapts a public AppEventListener to the t00 base type, passing each onAppEvent call, with the
 * same event name and info, straight to the wrapped listener.
 */
package app.core;

import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.internal.ads.t00;

public final class AppEventListenerBridge extends t00 {
    public final AppEventListener listener;

    public AppEventListenerBridge(AppEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAppEvent(String event, String info) {
        listener.onAppEvent(event, info);
    }

    public AppEventListener getListener() {
        return listener;
    }
}
