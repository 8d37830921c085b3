/*
 * Declares the contract for an ad session's mutable state: identifiers such as the ad unit and
 * request ids, an integer state and count, visibility, loading, muted and enabled flags, and
 * timing values such as start time, duration, elapsed time and timeout. It also covers settings
 * and extras access, event recording and posting runnables.
 */
package app.core;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface AdSessionState {
    JSONObject getExtras();
    void setState(int newState);
    void setReferrer(@Nullable String ref);
    void setCustomData(@Nullable String customData);
    @Nullable String getAdUnitId();
    @Nullable String getRequestId();
    AdSessionSettings getSettings();
    boolean isClosed();
    boolean isReady();
    void reset();
    long getDuration();
    void setVisible(boolean flag);
    void setLoading(boolean flag);
    long getElapsed();
    void setStartTime(long startTime);
    void setAdUnitId(String adUnitId);
    com.google.android.gms.internal.ads.kx getVideoInfo();
    void setOrientation(int orientation);
    int getState();
    int getCount();
    String getAdType();
    void setTimeout(long timeout);
    boolean isMuted();
    void setMimeType(String mimeType);
    void setEnabled(boolean flag);
    void recordEvent(String event, String adType, boolean isSystem);
    void post(Runnable runnable);
}
