// Stand-in for the renamed ExoPlayer helper app.core.PlayerFactory (ExoPlayerFactory): create(...)
// builds a real ExoPlayer 2.19.1 from the given renderers factory, track selector and load control,
// wrapped in the player name the app uses (com.google.android.exoplayer2.n).
package app.core;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.n;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class PlayerFactory {
    private PlayerFactory() {
    }

    public static n create(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector,
                           LoadControl loadControl) {
        return new n(new ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build());
    }
}
