// Stand-in for ExoPlayer's handler wrapper (util.SystemHandlerWrapper) that SystemClockSource creates:
// only the constructor it uses.
package app.core;

import android.os.Handler;

public final class LooperMessageHandler {
    public LooperMessageHandler(Handler handler) {
    }
}
