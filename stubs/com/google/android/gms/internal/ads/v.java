// Stand-in for the GMA SDK's obfuscated internal type ads.v (remote native ad image): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import android.net.Uri;
import android.os.RemoteException;

import app.core.NativeAdImageBackend;

public interface v {
    NativeAdImageBackend getWrappedDrawable() throws RemoteException;

    Uri getUri() throws RemoteException;

    double getScale() throws RemoteException;

    int getWidth() throws RemoteException;

    int getHeight() throws RemoteException;
}
