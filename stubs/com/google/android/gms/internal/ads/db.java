// Stand-in for an obfuscated GMA SDK internal consumer (com.google.android.gms.internal.ads.db): only
// the member app.core's files implement.
package com.google.android.gms.internal.ads;

public interface db<T> {
    void a(T listener);
}
