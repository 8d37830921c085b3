// Stand-in for Play services' client base class (com.google.android.gms.common.internal.BaseGmsClient):
// only the connection-callback interface app.core's files implement.
package com.google.android.gms.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class BaseGmsClient {
    public interface BaseConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface BaseOnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
