package app.core;

import android.os.RemoteException;

public final class LogEventBuilder {
    public final ClearcutLogger client;
    public int eventCode;
    public int eventSubcode;
    public final byte[] payload;

    public LogEventBuilder(ClearcutLogger client, byte[] payload) {
        this.client = client;
        this.payload = payload;
    }

    public LogEventBuilder setEventCode(int eventCode) {
        this.eventCode = eventCode;
        return this;
    }

    public LogEventBuilder setEventSubcode(int eventSubcode) {
        this.eventSubcode = eventSubcode;
        return this;
    }

    /**
     * Synchronized on the shared client so concurrent flushes cannot interleave their field
     * writes on the shared service; nothing is sent when the client is disabled, and remote
     * failures are logged, not thrown.
     */
    public void flush() {
        synchronized (client) {
            try {
                if (!client.enabled) {
                    return;
                }

                client.service.setPayload(payload);
                client.service.setEventCode(eventCode);
                client.service.setEventSubcode(eventSubcode);
                client.service.setExtras(null);
                client.service.log();
            } catch (RemoteException e) {
                Logger.error("Clearcut log failed", e);
            }
        }
    }
}
