/*
 * Immutable pair of a count and a timestamp. The static getters read the fields of the instance
 * passed in and throw NullPointerException for null.
 */
package app.core;

public final class TimestampedCount {
    public final int count;
    public final long timestamp;

    public TimestampedCount(int count, long timestamp) {
        this.count = count;
        this.timestamp = timestamp;
    }

    public static int getCount(TimestampedCount timestampedCount) {
        return timestampedCount.count;
    }

    public static long getTimestamp(TimestampedCount timestampedCount) {
        return timestampedCount.timestamp;
    }
}
