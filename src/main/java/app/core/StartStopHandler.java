/*
 * Handles a view event whose target is an i9: a "start" key in the map calls f0(true), and a
 * "stop" key calls f0(false).
 */
package app.core;

import com.google.android.gms.internal.ads.i9;

import java.util.Map;

public final class StartStopHandler implements ViewEventListener {
    @Override
    public final void onEvent(Object obj, Map map) {
        i9 webView = (i9) obj;
        if (map.keySet().contains("start")) {
            webView.f0(true);
        }
        // If both keys are present, f0 is called twice, first with true and then with false.
        if (map.keySet().contains("stop")) {
            webView.f0(false);
        }
    }
}
