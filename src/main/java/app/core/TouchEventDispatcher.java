package app.core;

import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zj;

/**
 * Replays a touch event at a fixed position; the impl argument is not stored.
 */
public final class TouchEventDispatcher implements Runnable {
    public final int eventTime;
    public final int touchX;
    public final int touchY;

    public TouchEventDispatcher(zj impl, int eventTime, int touchX, int touchY) {
        this.eventTime = eventTime;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public final void run() {
        // A down event, with a down time of 0 and an event time of eventTime.
        zj.n().c(MotionEvent.obtain(0L, eventTime, MotionEvent.ACTION_DOWN, touchX, touchY, 0));
    }
}
