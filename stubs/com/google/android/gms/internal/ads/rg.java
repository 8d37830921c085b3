// Stand-in for an obfuscated Google Mobile Ads internal class (com.google.android.gms.internal.ads.rg),
// named as a field type by app/core/RequestRunnable.java; it carries nothing.
package com.google.android.gms.internal.ads;

public class rg {
}
