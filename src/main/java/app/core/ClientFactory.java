/*
 * Assembles and starts an AdRequestQueue from a cache built on AdCacheDirectory and a network
 * component.
 */
package app.core;

import android.content.Context;

public final class ClientFactory {

    public static AdRequestQueue createClient(Context context) {
        com.google.android.gms.internal.ads.h3 network = new com.google.android.gms.internal.ads.h3(
                new com.google.android.gms.internal.ads.i7());
        // The cache directory is built from the application context, not the caller's context, so
        // it is not tied to that component's lifetime.
        Context appContext = context.getApplicationContext();
        AdCacheDirectory cacheDirectory = new AdCacheDirectory(appContext);
        AdRequestQueue client = new AdRequestQueue(new com.google.android.gms.internal.ads.p3(cacheDirectory), network);
        // Started before returning, so callers receive a queue that is already running.
        client.start();
        return client;
    }
}
