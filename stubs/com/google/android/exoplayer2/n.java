// Stand-in for ExoPlayer's obfuscated player class com.google.android.exoplayer2.n: a Player (so a
// player view can show it) that hands every call on to a real ExoPlayer 2.19.1 instance. The
// one- and two-letter methods are the obfuscated names the app calls.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class n extends ForwardingPlayer {
    private final ExoPlayer player;

    public n(ExoPlayer player) {
        super(player);
        this.player = player;
    }

    /** getCurrentPosition() */
    public long b0() {
        return player.getCurrentPosition();
    }

    /** setPlayWhenReady(boolean) */
    public void K(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    /** isPlaying() */
    public boolean C() {
        return player.isPlaying();
    }

    /** seekTo(long) */
    public void q(long positionMs) {
        player.seekTo(positionMs);
    }

    /** seekTo(int, long) */
    public void B(int windowIndex, long positionMs) {
        player.seekTo(windowIndex, positionMs);
    }

    /** getCurrentWindowIndex() */
    public int J() {
        return player.getCurrentMediaItemIndex();
    }

    /** prepare(MediaSource) */
    public void v0(MediaSource mediaSource) {
        player.setMediaSource(mediaSource);
        player.prepare();
    }

    /** release() */
    public void x0() {
        player.release();
    }

    /** addListener(EventListener): the app's listener gets the real player's events under its names */
    public void G(i.a listener) {
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                listener.Q(isPlaying);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                listener.x(playWhenReady, playbackState);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                listener.h(error instanceof ExoPlaybackException ? (ExoPlaybackException) error : null);
            }
        });
    }
}
