// Stand-in for the GMA SDK's obfuscated internal type ads.r5 (remote ad-request client): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

public class r5 {
    public r5(Context context, Looper looper, BaseGmsClient.BaseConnectionCallbacks callbacks,
            BaseGmsClient.BaseOnConnectionFailedListener failedListener) {
    }

    public void checkAvailabilityAndConnect() {
    }

    public w5 d() {
        return null;
    }
}
