// Stand-in for Play services' VisibleForTesting annotation (com.google.android.gms.common.util), used on
// a field by app.core's files.
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}
