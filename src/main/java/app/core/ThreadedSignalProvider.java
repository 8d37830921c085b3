/*
 * Provides a Bundle signal asynchronously. When the SIGNAL_DISABLED remote config value is true,
 * it returns an already completed future holding null, so callers must accept a null signal.
 * Otherwise it maps the future from s() through BundleSignalMapper on the given executor.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.internal.ads.z7;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public final class ThreadedSignalProvider implements AsyncSignalProvider<Signal<Bundle>> {
    public final Executor executor;
    public final z7 signalSource;

    public ThreadedSignalProvider(Executor executor, z7 signalSource) {
        this.executor = executor;
        this.signalSource = signalSource;
    }

    @Override
    public final ListenableFuture<Signal<Bundle>> getSignal() {
        if (RemoteConfig.getInstance().getValue(ConfigKeys.SIGNAL_DISABLED).booleanValue()) {
            return Futures.immediateFuture(null);
        }
        return Futures.transform(this.signalSource.s(), BundleSignalMapper.INSTANCE, this.executor);
    }
}
