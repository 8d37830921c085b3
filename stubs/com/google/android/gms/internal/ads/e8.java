// Stand-in for the GMA SDK's obfuscated internal type ads.e8 (the main-thread handler holder): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import android.os.Handler;

public final class e8 {
    private e8() {
    }

    public static Handler h;
}
