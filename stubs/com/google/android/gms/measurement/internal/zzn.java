// Stand-in for the measurement SDK's internal type measurement.internal.zzn (the app metadata parcel):
// only the type app.core's files use.
package com.google.android.gms.measurement.internal;

public interface zzn {
}
