/*
 * Runs when the app goes to the background: it reads the owner, timestamp and time from its
 * BackgroundEvent, logs the transition, and under feature flags records background state and puts
 * an "_et" value into a bundle. It ends by logging an "_ab" event with origin "auto", timestamp
 * and that bundle.
 */
package app.core;

import android.os.Bundle;

public final class AppBackgroundTask implements Runnable {
    public final BackgroundEvent params;

    public AppBackgroundTask(BackgroundEvent event) {
        this.params = event;
    }

    @Override
    public final void run() {
        BackgroundEvent params = this.params;
        SessionOwner owner = params.owner;
        long timestamp = params.timestamp;
        long time = params.time;

        owner.service.f();
        owner.service.d().L().a("Application going to the background");
        if (owner.service.m().s(FeatureFlags.RECORD_BACKGROUND_STATE)) {
            owner.service.l().w.a(true);
        }
        Bundle bundle = new Bundle();
        // When H() is true the engagement steps are skipped, and the "_ab" event carries an empty
        // bundle.
        if (!owner.service.m().H()) {
            owner.service.e.f(time);
            boolean hasEngagementTime = false;
            if (owner.service.m().s(FeatureFlags.LOG_ENGAGEMENT_TIME)) {
                bundle.putLong("_et", owner.service.A(time));
                hasEngagementTime = true;
                BundleUtils.fillBundle(owner.service.r().D(true), bundle, true);
            }
            owner.service.D(false, hasEngagementTime, time);
        }
        owner.service.o().L("auto", "_ab", timestamp, bundle);
    }
}
