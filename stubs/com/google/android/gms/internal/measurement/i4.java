// Stand-in for the measurement SDK's obfuscated internal type measurement.i4 (protobuf-lite's message): only the type
// app.core's files use.
package com.google.android.gms.internal.measurement;

public interface i4 {
}
