// Stand-in for a GMA SDK internal class (com.google.android.gms.internal.ads.zzcfb): only the static
// member app.core's files call (an error code for a failure).
package com.google.android.gms.internal.ads;

public class zzcfb {
    public static int b(Throwable error) {
        return 0;
    }
}
