/*
 * Sends one ad request to a remote service and exposes the reply as a future of InputStream.
 * startRequest stores the request and begins connecting. When the connection comes up, onConnected
 * passes the stored request to the service with a RemoteRequestCallback. Send errors or a failed
 * connection complete the future exceptionally with zzcgr(0).
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzaqk;
import com.google.android.gms.internal.ads.zzcgr;

import com.google.common.util.concurrent.ListenableFuture;
import java.io.InputStream;

public final class RemoteAdRequestTask extends RemoteClientTask {

    public RemoteAdRequestTask(Context context) {
        Looper looper = zzq.zzle().b();
        client = new com.google.android.gms.internal.ads.r5(context, looper, this, this);
    }

    public final ListenableFuture<InputStream> startRequest(zzaqk request) {
        synchronized (this.lock) {
            // Only the first call stores a request and connects; later calls return the same
            // future, and their request argument is ignored.
            if (this.requested) {
                return this.result;
            }

            this.requested = true;
            this.pendingRequest = request;
            this.client.checkAvailabilityAndConnect();

            // onResultReady runs on Executors.callbackExecutor once result completes, whether with
            // a value or an exception.
            this.result.addListener(this::onResultReady, Executors.callbackExecutor);
            return this.result;
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        synchronized (this.lock) {
            // Guards against a repeated connection callback sending the stored request a second
            // time.
            if (this.connected) {
                return;
            }

            this.connected = true;

            try {
                com.google.android.gms.internal.ads.w5 service = this.client.d();
                service.s3(this.pendingRequest, new RemoteRequestCallback(this));
            } catch (RemoteException | IllegalArgumentException e) {
                // A send failure completes the future with zzcgr(0). Other throwables are
                // additionally reported through zzq.zzku() before the same completion.
                result.setException(new zzcgr(0));
            } catch (Throwable th) {
                zzq.zzku().e(th, "RemoteAdRequestClientTask.onConnected");
                result.setException(new zzcgr(0));
            }
        }
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        AdLog.log("Cannot connect to remote service, fallback to local instance.");
        result.setException(new zzcgr(0));
    }
}
