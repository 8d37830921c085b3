// Stand-in for ExoPlayer's obfuscated player interface com.google.android.exoplayer2.i: only its
// nested event listener i.a (Player.EventListener), with the obfuscated callback names the app
// overrides. The stand-in player n.G(...) feeds it from a real Player.Listener.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

public final class i {
    private i() {
    }

    public interface a {
        /** onIsPlayingChanged(boolean) */
        void Q(boolean isPlaying);

        /** onPlayerStateChanged(boolean, int) */
        void x(boolean playWhenReady, int playbackState);

        /** onPlayerError(ExoPlaybackException) */
        void h(@Nullable ExoPlaybackException error);
    }
}
