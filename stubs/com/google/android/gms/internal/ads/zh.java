// Stand-in for the obfuscated precondition checks of the Guava shaded in the GMA SDK
// (com.google.android.gms.internal.ads.zh): only the member app.core's files use.
package com.google.android.gms.internal.ads;

public final class zh {
    private zh() {
    }

    public static int g(int index, int size) {
        return index;
    }
}
