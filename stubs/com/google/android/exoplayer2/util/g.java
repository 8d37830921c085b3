// Stand-in for ExoPlayer's obfuscated name com.google.android.exoplayer2.util.g (Util): R(...) hands
// on to the real Util.getUserAgent(Context, String).
package com.google.android.exoplayer2.util;

import android.content.Context;

import androidx.annotation.Nullable;

public final class g {
    private g() {
    }

    public static String R(@Nullable Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }
}
