// Stand-in for the measurement SDK's obfuscated internal type measurement.internal.d (the measurement
// service interface): only the members app.core's files use.
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import java.util.List;

public interface d {
    List<?> a2(String appId, String origin, zzn metadata) throws RemoteException;

    void W1(zzn metadata) throws RemoteException;
}
