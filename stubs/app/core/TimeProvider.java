// Stand-in for ExoPlayer's clock interface (util.Clock) that SystemClockSource implements: only the
// members it overrides.
package app.core;

import android.os.Handler;
import android.os.Looper;

public interface TimeProvider {
    long uptimeMillis();

    LooperMessageHandler createHandler(Looper looper, Handler.Callback callback);

    long elapsedRealtime();
}
