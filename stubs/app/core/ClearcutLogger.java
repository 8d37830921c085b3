// Stand-in for Play-services' Clearcut logger under the name LogEventBuilder uses: only the members it reads.
package app.core;

import android.os.RemoteException;

public class ClearcutLogger {
    public boolean enabled;
    public Service service;

    public interface Service {
        void setPayload(byte[] payload) throws RemoteException;

        void setEventCode(int eventCode) throws RemoteException;

        void setEventSubcode(int eventSubcode) throws RemoteException;

        void setExtras(Object extras) throws RemoteException;

        void log() throws RemoteException;
    }
}
