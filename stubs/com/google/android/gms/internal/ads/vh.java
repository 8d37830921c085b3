// Stand-in for the obfuscated function interface of the Guava shaded in the GMA SDK
// (com.google.android.gms.internal.ads.vh): only apply.
package com.google.android.gms.internal.ads;

public interface vh<A, B> {
    B apply(A input);
}
