// Stand-in for the GMA SDK's obfuscated internal type ads.ij (the forwarding future base of the Guava shaded in the SDK): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public abstract class ij<V> {
}
