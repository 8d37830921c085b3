// Stand-in for the ads SDK's obfuscated logger: only the members app.core's files use.
package app.core;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void warning(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
