// Stand-in for the GMA SDK's obfuscated internal type ads.ve (a rewarded ad loader provider type): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public interface ve<A, B, C> {
}
