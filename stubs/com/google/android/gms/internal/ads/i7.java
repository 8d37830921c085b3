// Stand-in for an obfuscated HTTP stack of the Volley shaded in the GMA SDK
// (com.google.android.gms.internal.ads.i7): only the constructor app.core's files use.
package com.google.android.gms.internal.ads;

public class i7 {
    public i7() {
    }
}
