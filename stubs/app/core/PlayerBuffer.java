// Stand-in for the renamed ExoPlayer class app.core.PlayerBuffer: the real DefaultLoadControl.
package app.core;

import com.google.android.exoplayer2.DefaultLoadControl;

public class PlayerBuffer extends DefaultLoadControl {
    public PlayerBuffer() {
        super();
    }
}
