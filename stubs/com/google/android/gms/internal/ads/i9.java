// Stand-in for an obfuscated GMA SDK internal class (com.google.android.gms.internal.ads.i9): only the
// member app/core/DelegatingAction.java calls.
package com.google.android.gms.internal.ads;

public class i9 {
    public void o0() {
    }
}
