// Stand-in for the measurement SDK's obfuscated internal type measurement.n2 (its Suppliers helper):
// only the members app.core's files use.
package com.google.android.gms.internal.measurement;

import app.core.Supplier;

public final class n2 {
    private n2() {
    }

    public static <T> Supplier<T> a(T instance) {
        return () -> instance;
    }

    public static <T> Supplier<T> b(Supplier<T> delegate) {
        return delegate;
    }
}
