// Stand-in for an obfuscated GMA SDK internal remote-service client task
// (com.google.android.gms.internal.ads.b2): only the static accessor app/core/ConnectionListener.java
// uses, and the d() it calls on the client returned.
package com.google.android.gms.internal.ads;

import android.os.DeadObjectException;

public class b2 {
    public interface Client {
        Object d() throws DeadObjectException;
    }

    public static Client d(b2 owner) {
        return null;
    }
}
