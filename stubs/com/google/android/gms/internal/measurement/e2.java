// Stand-in for the measurement SDK's obfuscated internal type measurement.e2 (a phenotype flag):
// only the member app.core's files use.
package com.google.android.gms.internal.measurement;

public interface e2<T> {
    T get();
}
