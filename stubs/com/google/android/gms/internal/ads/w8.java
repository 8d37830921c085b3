// Stand-in for an obfuscated GMA SDK internal settable result (com.google.android.gms.internal.ads.w8):
// only the members app.core's files call.
package com.google.android.gms.internal.ads;

public class w8<T> {
    public void b(T value) {
    }

    public void c(Throwable error) {
    }
}
