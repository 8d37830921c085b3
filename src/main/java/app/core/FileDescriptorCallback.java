/*
 * Forwards the outcome of a future to a remote client. A successful value is passed on as a
 * ParcelFileDescriptor, and a failure is wrapped by zzaxc.c before it is sent.
 */
package app.core;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zc;
import com.google.android.gms.internal.ads.zzaxc;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.common.util.concurrent.FutureCallback;

public final class FileDescriptorCallback implements FutureCallback {
    public final com.google.android.gms.internal.ads.w5 client;

    public FileDescriptorCallback(zc owner, com.google.android.gms.internal.ads.w5 client) {
        this.client = client;
    }

    @Override
    public final void onFailure(Throwable th) {
        try {
            this.client.C3(zzaxc.c(th, zzcfb.b(th)));
        } catch (RemoteException e) {
            // A RemoteException from the client is logged and swallowed here instead of being
            // rethrown.
            AdLog.error("Service can't call client", e);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            // The cast throws ClassCastException if the future produced anything other than a
            // ParcelFileDescriptor.
            this.client.b0((ParcelFileDescriptor) obj);
        } catch (RemoteException e) {
            AdLog.error("Service can't call client", e);
        }
    }
}
