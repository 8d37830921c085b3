// Stand-in for the GMA SDK's internal holder of its singletons (com.google.android.gms.ads.internal.zzq):
// only the accessors app.core's files use, and the member each calls on the object returned.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.CookieManager;

public final class zzq {
    private zzq() {
    }

    public interface WebViewUtils {
        CookieManager n(Context context);
    }

    public interface ErrorReports {
        void h(Throwable error, String tag);
    }

    public static WebViewUtils zzks() {
        return null;
    }

    public static ErrorReports zzku() {
        return null;
    }
}
