/*
 * Bridges connection callbacks into one shared SettableFuture. When a connection is made, the
 * listener asks the object that b2.d returns for the owner for its d() value. That value then
 * completes the future. A DeadObjectException becomes the future's failure. A suspension fails the
 * future with a RuntimeException that carries the cause code. Whichever event comes first decides
 * the result, because a Guava future ignores later set or setException calls.
 */
package app.core;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Completes the result future from connection events, so failures reach it instead of being
 * thrown.
 */
public final class ConnectionListener implements BaseGmsClient.BaseConnectionCallbacks {
    public final SettableFuture result;
    public final com.google.android.gms.internal.ads.b2 owner;

    public ConnectionListener(com.google.android.gms.internal.ads.b2 owner, SettableFuture result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        try {
            // The value is read only inside onConnected, so the owner's client is already
            // connected when d() is called.
            this.result.set(com.google.android.gms.internal.ads.b2.d(this.owner).d());
        } catch (DeadObjectException e) {
            this.result.setException(e);
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // The capacity 34 fits the 23-character prefix plus the longest int text, 11 characters,
        // as in "-2147483648".
        StringBuilder sb = new StringBuilder(34);
        sb.append("onConnectionSuspended: ");
        sb.append(i);
        result.setException(new RuntimeException(sb.toString()));
    }
}
