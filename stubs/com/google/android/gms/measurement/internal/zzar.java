// Stand-in for the measurement SDK's internal type measurement.internal.zzar (an event parcel): only the
// type app.core's files use.
package com.google.android.gms.measurement.internal;

public interface zzar {
}
