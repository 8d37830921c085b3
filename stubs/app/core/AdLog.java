// Stand-in for the GMA SDK's logger: only the members app.core's files use.
package app.core;

public final class AdLog {
    private AdLog() {
    }

    public static void log(String message) {
    }

    public static void error(String message, Throwable error) {
    }

    public static void warning(String message, Throwable error) {
    }
}
