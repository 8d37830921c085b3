// Stand-in for an obfuscated network class of the Volley shaded in the GMA SDK
// (com.google.android.gms.internal.ads.h3): only the constructor app.core's files use.
package com.google.android.gms.internal.ads;

public class h3 {
    public h3(i7 stack) {
    }
}
