// Stand-in for an obfuscated key-manager base class of the Tink shaded in the GMA SDK
// (com.google.android.gms.internal.ads.gk): only the constructor app.core's files use.
package com.google.android.gms.internal.ads;

public abstract class gk<P> {
    @SafeVarargs
    public gk(Class<P> keyType, ik<?, P>... factories) {
    }
}
