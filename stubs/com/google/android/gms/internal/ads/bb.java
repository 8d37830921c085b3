// Stand-in for the GMA SDK's obfuscated internal type ads.bb (listener-set base of the SDK notifiers): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import app.core.ExecutorPair;

import java.util.Set;

public class bb<T> {
    public bb(Set<ExecutorPair<T>> listeners) {
    }

    public void h0(ExecutorPair<T> listener) {
    }

    public void d0(db<T> event) {
    }
}
