/*
 * BroadcastReceiver that passes each received context and intent unchanged to the static q8.d,
 * together with the q8 instance it was built with.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.q8;

public final class ManagedReceiver extends BroadcastReceiver {
    public final q8 owner;

    public ManagedReceiver(q8 owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        q8.d(this.owner, context, intent);
    }
}
