// Stand-in for a GMA SDK internal parcel (com.google.android.gms.internal.ads.zzaxc) carrying a
// failure: only the factory app.core's files call.
package com.google.android.gms.internal.ads;

public class zzaxc {
    public static zzaxc c(Throwable error, int code) {
        return new zzaxc();
    }
}
