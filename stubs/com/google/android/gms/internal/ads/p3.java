// Stand-in for an obfuscated disk cache of the Volley shaded in the GMA SDK
// (com.google.android.gms.internal.ads.p3): only the constructor app.core's files use; its argument is
// the app's own type, taken as Object.
package com.google.android.gms.internal.ads;

public class p3 {
    public p3(Object directorySupplier) {
    }
}
