/*
 * Sends a reset request for the held zzn to the object that q.k0 returns for the held q instance,
 * by calling its W1 method. If that object is null, a message is logged and the method returns
 * before q.l0 is called. A RemoteException is logged rather than rethrown.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.d;
import com.google.android.gms.measurement.internal.q;
import com.google.android.gms.measurement.internal.zzn;

public final class ResetDataRunnable implements Runnable {
    public final q appMeasurement;
    public final zzn request;

    public ResetDataRunnable(q appMeasurement, zzn request) {
        this.appMeasurement = appMeasurement;
        this.request = request;
    }

    @Override
    public final void run() {
        d service = q.k0(this.appMeasurement);
        if (service == null) {
            this.appMeasurement.d().E().a("Failed to reset data on the service: not connected to service");
            return;
        }
        try {
            service.W1(this.request);
        } catch (RemoteException e) {
            this.appMeasurement.d().E().b("Failed to reset data on the service: remote exception", e);
        }
        // Runs after a successful call or a logged RemoteException, but never when no object was
        // returned.
        q.l0(this.appMeasurement);
    }
}
