// Stand-in for the GMA SDK's internal type com.google.android.gms.ads.internal.zzi, named as a type only by app.core's files.
package com.google.android.gms.ads.internal;

public class zzi {
}
