// Stand-in for a GMA SDK internal class (com.google.android.gms.internal.ads.zzazx): only the static
// accessor app/core/AdCallbackRunnable.java uses, and the b() it calls on the object returned.
package com.google.android.gms.internal.ads;

public class zzazx {
    public interface Inner {
        void b();
    }

    public static Inner s(zzazx owner) {
        return null;
    }
}
