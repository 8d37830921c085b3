// Stand-in for the GMA SDK's internal holder of its singletons (com.google.android.gms.ads.internal.zzq):
// only the accessors app.core's files use, and the member each calls on the object returned.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import app.core.BackgroundTask;

import com.google.android.gms.internal.ads.hy;
import com.google.android.gms.internal.ads.i9;

public final class zzq {
    private zzq() {
    }

    public interface WebViewUtils {
        CookieManager n(Context context);

        WebViewClient f(i9 webView, hy jsInterface, boolean trusted);
    }

    public interface ErrorReports {
        void h(Throwable error, String tag);

        void e(Throwable error, String tag);
    }

    public interface LooperSource {
        Looper b();
    }

    public interface TaskPool {
        void b(BackgroundTask task);
    }

    public static LooperSource zzle() {
        return null;
    }

    public static TaskPool zzlm() {
        return null;
    }

    public static WebViewUtils zzks() {
        return null;
    }

    public static ErrorReports zzku() {
        return null;
    }
}
