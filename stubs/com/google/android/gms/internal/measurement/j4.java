// Stand-in for the measurement SDK's obfuscated internal type measurement.j4 (protobuf-lite's message builder): only the type
// app.core's files use.
package com.google.android.gms.internal.measurement;

public interface j4 {
}
