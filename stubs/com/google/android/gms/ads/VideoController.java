// Stand-in for the GMA SDK's public VideoController (not on the classpath): only the callbacks app.core's files call.
package com.google.android.gms.ads;

public class VideoController {
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean muted) {
        }
    }
}
