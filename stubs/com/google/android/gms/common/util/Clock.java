// Stand-in for Play services' public Clock interface (not on the classpath), named as a type only by app.core's files.
package com.google.android.gms.common.util;

public interface Clock {
}
