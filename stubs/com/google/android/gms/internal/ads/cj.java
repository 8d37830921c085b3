// Stand-in for the obfuscated async function interface of the Guava shaded in the GMA SDK
// (com.google.android.gms.internal.ads.cj): only the member app.core's files implement.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface cj<I, O> {
    ListenableFuture<O> zzf(I input) throws Exception;
}
