/*
 * TimeProvider backed by android.os.SystemClock: uptimeMillis does not count deep sleep, while
 * elapsedRealtime does. createHandler wraps a new Handler on the given looper, and the callback
 * may be null.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

public final class SystemClockSource implements TimeProvider {
    @Override
    public final long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public final LooperMessageHandler createHandler(Looper looper, @Nullable Handler.Callback callback) {
        return new LooperMessageHandler(new Handler(looper, callback));
    }

    @Override
    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
