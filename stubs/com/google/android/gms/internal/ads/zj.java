// Stand-in for the GMA SDK's obfuscated internal type ads.zj (the touch event sink): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

public abstract class zj {
    public static zj n() {
        return null;
    }

    public abstract void c(MotionEvent event);
}
