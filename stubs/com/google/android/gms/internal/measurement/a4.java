// Stand-in for the measurement SDK's obfuscated internal type measurement.a4 (protobuf-lite's lite
// extension schema): only the constructor app.core's files use.
package com.google.android.gms.internal.measurement;

public final class a4 extends b4<Object> {
}
