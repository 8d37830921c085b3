/*
 * Static millisecond timeouts: 10,000, and six times that, 60,000, fixed when the class loads.
 */
package app.core;

public final class TimeoutConfig {

    public static int shortTimeoutMs = 10 * 1000;
    public static int defaultTimeoutMs = shortTimeoutMs * 6;

}
