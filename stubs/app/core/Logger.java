// Stand-in for the Clearcut logger's log under the name LogEventBuilder uses: only the member it calls, handed on to
// android.util.Log.
package app.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void error(String message, Throwable t) {
        Log.e("Logger", message, t);
    }
}
