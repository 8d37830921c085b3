// Stand-in for the measurement SDK's obfuscated internal type measurement.a5 (the field type of a protobuf-lite field): only the type
// app.core's files use.
package com.google.android.gms.internal.measurement;

public interface a5 {
}
