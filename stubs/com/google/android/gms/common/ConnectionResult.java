// Stand-in for Play services' public ConnectionResult (not on the classpath), named as a type only by app.core's files.
package com.google.android.gms.common;

public class ConnectionResult {
}
