// Stand-in for the obfuscated future helpers of the Guava shaded in the GMA SDK
// (com.google.android.gms.internal.ads.kj): only the members app.core's files use; the futures are the
// real Guava ListenableFuture.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class kj {
    private kj() {
    }

    public static <T> void d(w8<T> future, lj<? super T> callback, Executor executor) {
    }

    public static <T> ListenableFuture<T> e(T value) {
        return null;
    }

    public static <A, B> ListenableFuture<B> h(ListenableFuture<A> input, vh<? super A, ? extends B> function,
            Executor executor) {
        return null;
    }
}
