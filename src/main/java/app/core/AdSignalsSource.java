/*
 * Exposes a single accessor that returns the current ads signals object.
 */
package app.core;

import com.google.android.gms.internal.ads.ig;

public interface AdSignalsSource {
    ig getSignals();
}
