// Stand-in for the measurement SDK's phenotype flag set that FlagsProvider reads, and the flags AppBackgroundTask
// reads: only the members they use.
package app.core;

public interface FeatureFlags {
    Object RECORD_BACKGROUND_STATE = new Object();
    Object LOG_ENGAGEMENT_TIME = new Object();

    boolean firstFlag();

    boolean secondFlag();

    boolean thirdFlag();

    boolean fourthFlag();

    long longFlag();
}
