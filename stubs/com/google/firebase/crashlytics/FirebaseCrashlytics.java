// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics):
// no crash reports leave the device; a recorded exception goes to the log only.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recordException (not sent)", throwable);
    }

    public void sendUnsentReports() {
    }
}
