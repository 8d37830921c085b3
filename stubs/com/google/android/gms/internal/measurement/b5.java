// Stand-in for the measurement SDK's obfuscated internal type measurement.b5 (the Java type of a protobuf-lite field): only the type
// app.core's files use.
package com.google.android.gms.internal.measurement;

public interface b5 {
}
