package app.core;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Turns connection events into calls on the callback, so failures reach it instead of being
 * thrown.
 */
public final class ConnectionListener implements BaseGmsClient.BaseConnectionCallbacks {
    public final com.google.android.gms.internal.ads.w8 callback;
    public final com.google.android.gms.internal.ads.b2 owner;

    public ConnectionListener(com.google.android.gms.internal.ads.b2 owner, com.google.android.gms.internal.ads.w8 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        try {
            this.callback.b(com.google.android.gms.internal.ads.b2.d(this.owner).d());
        } catch (DeadObjectException e) {
            this.callback.c(e);
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        com.google.android.gms.internal.ads.w8 callback = this.callback;
        // The capacity is 34: 23 characters of prefix plus up to 11 for an int such as
        // -2147483648.
        StringBuilder sb = new StringBuilder(34);
        sb.append("onConnectionSuspended: ");
        sb.append(i);
        callback.c(new RuntimeException(sb.toString()));
    }
}
