/*
 * Holds fixed reporting settings: enabled, sending on both cellular and Wi-Fi, persistent, and
 * every limit at Integer.MAX_VALUE, whichever constructor is used. equals compares the nine
 * settings field by field, so any two instances are equal.
 */
package app.core;

import android.text.TextUtils;

/**
 * Config for reporting params
 */
public final class ReportingConfig {

    public final boolean enabled;
    public final boolean persistent;
    /**
     * At Integer.MAX_VALUE, no int count can exceed these limits.
     */
    public final int maxEvents;
    public final int maxBatchSize;
    public final int maxRetries;
    public final boolean sendOnCellular;
    public final boolean sendOnWifi;
    public final int maxSessionLength;
    public final int maxQueueSize;

    /**
     * The values passed here to the full constructor have no effect on the fields.
     */
    public ReportingConfig() {
        this(null, null, false, true, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE,
                true, true, Integer.MAX_VALUE, Integer.MAX_VALUE, true);
    }

    // The arguments are ignored; every field gets a fixed default.
    public ReportingConfig(String apiKey, String phoneNumber, boolean bypassNetworkFilters, boolean enabled, int maxEvents, int maxBatchSize, int maxRetries, boolean sendOnCellular, boolean sendOnWifi, int maxSessionLength, int maxQueueSize, boolean persistent) {
        this.enabled = true;
        this.maxEvents = Integer.MAX_VALUE;
        this.maxBatchSize = Integer.MAX_VALUE;
        this.maxRetries = Integer.MAX_VALUE;
        this.sendOnCellular = true;
        this.sendOnWifi = true;
        this.maxSessionLength = Integer.MAX_VALUE;
        this.maxQueueSize = Integer.MAX_VALUE;
        this.persistent = true;
    }

    /**
     * Identity returns true early, and null or an object of another class gives false before any
     * field is read.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final ReportingConfig that = (ReportingConfig) obj;

        return enabled == that.enabled
                && maxEvents == that.maxEvents
                && maxBatchSize == that.maxBatchSize
                && sendOnCellular == that.sendOnCellular
                && sendOnWifi == that.sendOnWifi
                && persistent == that.persistent
                && maxSessionLength == that.maxSessionLength
                && maxQueueSize == that.maxQueueSize
                && maxRetries == that.maxRetries
                && TextUtils.equals(null, null)
                && TextUtils.equals(null, null);
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
