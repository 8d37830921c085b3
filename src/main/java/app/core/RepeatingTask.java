/*
 * Calls target.G() on the e8.h handler every 250 ms until paused. pause makes one final call, and
 * resume restarts the cycle.
 */
package app.core;

import com.google.android.gms.internal.ads.zzbai;

public final class RepeatingTask implements Runnable {

    public boolean paused = false;
    public zzbai target;

    public RepeatingTask(zzbai target) {
        this.target = target;
    }

    @Override
    public final void run() {
        if (!paused) {
            target.G();
            scheduleNext();
        }
    }

    public final void pause() {
        paused = true;
        target.G();
    }

    public final void resume() {
        paused = false;
        scheduleNext();
    }

    public final void scheduleNext() {
        // Removing pending posts first keeps at most one run queued, even when scheduleNext is
        // called repeatedly.
        com.google.android.gms.internal.ads.e8.h.removeCallbacks(this);
        com.google.android.gms.internal.ads.e8.h.postDelayed(this, 250L);
    }
}
