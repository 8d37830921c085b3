package app.core;

import java.io.IOException;

/**
 * Decides how long to wait and how many times to try again after a failed load.
 */
public interface LoadErrorPolicy {

    /**
     * Returns the minimum number of retries for the given data type.
     *
     * @param dataType The type of the data being requested.
     */
    int getMinimumRetryCount(int dataType);

    /**
     * Returns the fallback delay for the given load error, in milliseconds.
     *
     * @param dataType           The type of the data being requested.
     * @param loadDurationMs     The duration of the load up to the error, in milliseconds.
     * @param exception          The load error.
     * @param errorCount         The number of errors this load task has encountered, including this one.
     */
    long getFallbackDelayMs(int dataType, long loadDurationMs, IOException exception, int errorCount);

    /**
     * Same inputs as getFallbackDelayMs; errorCount counts the current error too.
     */
    long getRetryDelayMs(
            int dataType,
            long loadDurationMs,
            IOException exception,
            int errorCount);

}
