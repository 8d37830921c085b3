/*
 * Declares a remote interface for reading an identifier and for reading or setting a
 * limit-ad-tracking flag.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdentifierService extends IInterface {

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    String getId() throws RemoteException;

    boolean setLimitAdTracking(boolean enabled) throws RemoteException;
}
