// Stand-in for the ads SDK's obfuscated mediation listener bridge: only the members app.core's files use.
package app.core;

import android.os.RemoteException;

public abstract class AdListenerBridge {
    public interface Listener {
        void onAdLeftApplication() throws RemoteException;
    }

    public Listener listener;

    public static Listener getListener(AdListenerBridge bridge) {
        return bridge.listener;
    }
}
