/*
 * Passes its Looper to the base handler and forwards each received message, together with the
 * stored service object, to the static method b.h.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

public final class MessageHandler extends HandlerBase {
    public final com.google.android.gms.cloudmessaging.b service;

    public MessageHandler(com.google.android.gms.cloudmessaging.b service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        com.google.android.gms.cloudmessaging.b.h(this.service, message);
    }
}
