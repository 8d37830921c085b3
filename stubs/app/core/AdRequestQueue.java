// Stand-in for the request queue shaded in the GMA SDK (Volley's RequestQueue): only the members
// app.core's files use.
package app.core;

public class AdRequestQueue {
    public AdRequestQueue(com.google.android.gms.internal.ads.p3 cache, com.google.android.gms.internal.ads.h3 network) {
    }

    public void start() {
    }
}
