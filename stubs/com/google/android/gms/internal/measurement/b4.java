// Stand-in for the measurement SDK's obfuscated internal type measurement.b4 (protobuf-lite's extension
// schema): only the type app.core's files use.
package com.google.android.gms.internal.measurement;

public abstract class b4<T> {
}
