// Stand-in for Play-services' obfuscated Handler subclass that MessageHandler extends: only the (Looper) constructor.
package app.core;

import android.os.Handler;
import android.os.Looper;

public class HandlerBase extends Handler {
    public HandlerBase(Looper looper) {
        super(looper);
    }
}
