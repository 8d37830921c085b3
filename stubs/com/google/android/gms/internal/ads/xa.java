// Stand-in for an obfuscated GMA SDK internal type (com.google.android.gms.internal.ads.xa): only the
// member app.core's files call.
package com.google.android.gms.internal.ads;

public class xa {
    public Object e() {
        return null;
    }
}
