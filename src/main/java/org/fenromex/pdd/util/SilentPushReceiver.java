package org.fenromex.pdd.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives silent push broadcasts without taking any action.
 */
public class SilentPushReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // the payload is read but not used further
        String payload = intent.getStringExtra(".extra.payload");
    }
}
