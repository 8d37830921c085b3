/*
 * Runnable that reports a finished precache: it puts event "precacheComplete", src, cachedSrc and
 * totalBytes into a new map and passes the map to g9.i with the adapter and the name
 * "onPrecacheEvent". totalBytes is sent as decimal text, so 2048 becomes "2048".
 */
package app.core;

import java.util.HashMap;

public final class PrecacheEventTask implements Runnable {

    public final com.google.android.gms.internal.ads.g9 adapter;
    public final String src;
    public final String cachedSrc;
    public final int totalBytes;

    public PrecacheEventTask(com.google.android.gms.internal.ads.g9 playerAdapter, String src, String cachedSrc, int totalBytes) {
        this.adapter = playerAdapter;
        this.src = src;
        this.cachedSrc = cachedSrc;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        HashMap hashMap = new HashMap();
        hashMap.put("event", "precacheComplete");
        hashMap.put("src", this.src);
        hashMap.put("cachedSrc", this.cachedSrc);
        hashMap.put("totalBytes", Integer.toString(this.totalBytes));
        com.google.android.gms.internal.ads.g9.i(this.adapter, "onPrecacheEvent", hashMap);
    }
}
