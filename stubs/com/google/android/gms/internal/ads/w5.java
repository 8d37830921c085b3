// Stand-in for an obfuscated GMA SDK internal remote client (com.google.android.gms.internal.ads.w5):
// only the members app.core's files call.
package com.google.android.gms.internal.ads;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface w5 {
    void s3(zzaqk request, Object callback) throws RemoteException;

    void C3(zzaxc failure) throws RemoteException;

    void b0(ParcelFileDescriptor result) throws RemoteException;
}
