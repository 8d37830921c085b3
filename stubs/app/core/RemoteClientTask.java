// Stand-in for the GMA SDK's base of remote-service client tasks (state shared with its subclasses): only the members app.core's files use.
package app.core;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.r5;
import com.google.android.gms.internal.ads.zzaqk;
import com.google.common.util.concurrent.SettableFuture;

import java.io.InputStream;

public abstract class RemoteClientTask implements BaseGmsClient.BaseConnectionCallbacks,
        BaseGmsClient.BaseOnConnectionFailedListener {
    public final Object lock = new Object();
    public final SettableFuture<InputStream> result = SettableFuture.create();
    public boolean requested;
    public boolean connected;
    public zzaqk pendingRequest;
    public r5 client;

    @Override
    public void onConnectionSuspended(int cause) {
    }

    public void onResultReady() {
    }
}
