// Stand-in for an obfuscated Google Mobile Ads internal class (com.google.android.gms.internal.ads.rg),
// named as a field type by app/core/RequestRunnable.java; app/core/ConfigFlags.java reads three of its
// flags.
package com.google.android.gms.internal.ads;

public class rg {
    public boolean J;
    public boolean C;
    public boolean B;
}
