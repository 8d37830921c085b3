// Stand-in for the libraries' loggers under the name app.core's files use (ExoPlayer's util.Log in Id3Reader, the Clearcut
// logger's log in LogEventBuilder): only the members they call, handed on to android.util.Log.
package app.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String message, Throwable t) {
        Log.e("Logger", message, t);
    }
}
