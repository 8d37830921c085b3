/*
 * When run, it calls onAdLeftApplication on the listener that AdListenerBridge.getListener returns
 * for the stored bridge. A RemoteException is logged as a warning and not thrown.
 */
package app.core;

import android.os.RemoteException;

public final class LeftApplicationNotifier implements Runnable {
    public final AdListenerBridge owner;

    public LeftApplicationNotifier(AdListenerBridge bridge) {
        this.owner = bridge;
    }

    @Override
    public final void run() {
        try {
            AdListenerBridge.getListener(this.owner).onAdLeftApplication();
        } catch (RemoteException e) {
            AdLog.warning("#007 Could not call remote method.", e);
        }
    }
}
