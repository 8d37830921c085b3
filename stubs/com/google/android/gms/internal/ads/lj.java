// Stand-in for the obfuscated future callback of the Guava shaded in the GMA SDK
// (com.google.android.gms.internal.ads.lj): only the members app.core's files implement.
package com.google.android.gms.internal.ads;

public interface lj<T> {
    void onSuccess(T result);

    void a(Throwable error);
}
