// Stand-in for the measurement SDK's obfuscated internal type measurement.f5 (the result holder that receives the conditional properties): only the type
// app.core's files use.
package com.google.android.gms.internal.measurement;

public interface f5 {
}
