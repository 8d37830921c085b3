// Stand-in for the measurement SDK's obfuscated feature flag holder: only the flags AppBackgroundTask reads.
package app.core;

public interface FeatureFlags {
    Object RECORD_BACKGROUND_STATE = new Object();
    Object LOG_ENGAGEMENT_TIME = new Object();
}
