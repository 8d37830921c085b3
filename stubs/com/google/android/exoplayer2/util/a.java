// Stand-in for ExoPlayer's obfuscated name com.google.android.exoplayer2.util.a (Assertions): e(...) and g(...) hand on to
// the real Assertions.checkNotNull and Assertions.checkState.
package com.google.android.exoplayer2.util;

public final class a {
    private a() {
    }

    public static <T> T e(T reference) {
        return Assertions.checkNotNull(reference);
    }

    public static void g(boolean expression) {
        Assertions.checkState(expression);
    }
}
