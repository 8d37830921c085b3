// Stand-in for the GMA SDK's obfuscated internal type ads.lg (a rewarded ad loader): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public class lg<T> {
}
