/*
 * Every message passes through the overridable handleMessageSafely, because dispatchMessage is
 * final. The default body runs the standard Handler dispatch, so the message callback, the
 * Callback, or handleMessage still fire. An override that skips super (required by @CallSuper)
 * delivers nothing. The no-argument constructor binds to the current thread's Looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.CallSuper;

public class SafeHandler extends Handler {
    public SafeHandler() {
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }


    @CallSuper
    public void handleMessageSafely(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public final void dispatchMessage(Message msg) {
        handleMessageSafely(msg);
    }
}
