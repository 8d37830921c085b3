// Stand-in for an obfuscated GMA SDK internal function (com.google.android.gms.internal.ads.eh) that
// maps a failure to a value: only apply.
package com.google.android.gms.internal.ads;

public interface eh {
    Object apply(Throwable error);
}
