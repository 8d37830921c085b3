// Stand-in for an obfuscated Google Mobile Ads internal class (com.google.android.gms.internal.ads.se):
// d(...) is the ad load app/core/RequestRunnable.java starts; no ad is ever loaded, so it does
// nothing. The other parameters are the app's own types, taken as Object. c(...) is the executor the
// load runs on (app/core/AdapterInitListener.java).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class se {
    private se() {
    }

    public static void d(Object executor, Object request, rg context, Object listener) {
    }

    public static Executor c(se owner) {
        return null;
    }
}
