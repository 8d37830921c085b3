// Stand-in for an obfuscated key-factory type of the Tink shaded in the GMA SDK
// (com.google.android.gms.internal.ads.ik), named as a type only by app.core's files.
package com.google.android.gms.internal.ads;

public abstract class ik<A, B> {
}
