// Stand-in for the measurement SDK's obfuscated internal type measurement.f2 (the phenotype flag
// factory): only the members app.core's files use; a flag reads as its default.
package com.google.android.gms.internal.measurement;

import app.core.ConfigSource;

public final class f2 {
    public f2(ConfigSource source) {
    }

    public e2<Boolean> createFlag(String name, boolean defaultValue) {
        return () -> defaultValue;
    }
}
