/*
 * Adapts VideoController.VideoLifecycleCallbacks to the s10 base type: each of the five video
 * events (end, mute, pause, play, start) is forwarded unchanged to the wrapped callbacks.
 */
package app.core;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.internal.ads.s10;

public final class VideoLifecycleBridge extends s10 {
    /**
     * Not null-checked, so a null listener fails on the first event.
     */
    public final VideoController.VideoLifecycleCallbacks listener;

    public VideoLifecycleBridge(VideoController.VideoLifecycleCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public final void onVideoEnd() {
        listener.onVideoEnd();
    }

    @Override
    public final void onVideoMute(boolean muted) {
        listener.onVideoMute(muted);
    }

    @Override
    public final void onVideoPause() {
        listener.onVideoPause();
    }

    @Override
    public final void onVideoPlay() {
        listener.onVideoPlay();
    }

    @Override
    public final void onVideoStart() {
        listener.onVideoStart();
    }
}
