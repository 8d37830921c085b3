/*
 * Factory that holds four providers and, on each get, reads all four and builds a new wf from
 * them. The wf arguments go in the order executor, config, package info, device info, which
 * differs from the constructor's parameter order.
 */
package app.core;

import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.wf;

public final class PackageSignalFactory implements Factory {
    public final Provider<AdRequestSettings> config;
    public final Provider<AdSessionState> deviceInfo;
    public final Provider<PackageInfo> packageInfo;
    public final Provider<BackgroundExecutor> executor;

    public PackageSignalFactory(Provider<BackgroundExecutor> executorProvider, Provider<AdRequestSettings> configProvider, Provider<PackageInfo> packageInfoProvider, Provider<AdSessionState> deviceInfoProvider) {
        this.executor = executorProvider;
        this.config = configProvider;
        this.packageInfo = packageInfoProvider;
        this.deviceInfo = deviceInfoProvider;
    }

    @Override
    public final Object get() {
        return new wf(this.executor.get(), this.config.get(), this.packageInfo.get(), this.deviceInfo.get());
    }
}
