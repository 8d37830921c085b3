/*
 * Supplies the rewarded ad loader, choosing between two loader setups from the
 * REWARDED_TIMEOUT_INTERVAL remote config value.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.jg;
import com.google.android.gms.internal.ads.lg;

public final class RewardedAdLoaderProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<RequestConfig> requestProvider;
    public final Provider<AdPolicy> policyProvider;

    public RewardedAdLoaderProvider(Provider<Context> contextProvider,
                                    Provider<RequestConfig> requestProvider,
                                    Provider<AdPolicy> policyProvider) {
        this.contextProvider = contextProvider;
        this.requestProvider = requestProvider;
        this.policyProvider = policyProvider;
    }


    @Override
    public final Object get() {
        Context context = contextProvider.get();
        RequestConfig requests = requestProvider.get();
        AdPolicy policy = policyProvider.get();

        // A value above zero builds a jg that wraps the policy's rewarded-format object for the
        // context, the request config, a fresh lg, a no-op listener and the load executor; zero or
        // below returns a bare lg. All three providers are resolved before this check, even when
        // the lg branch uses none of them.
        if (RemoteConfig.getInstance().getValue(ConfigKeys.REWARDED_TIMEOUT_INTERVAL).intValue() > 0) {
            return NullChecks.checkNotNull(new jg<>(
                            policy.createForFormat(com.google.android.gms.internal.ads.ch.Rewarded, context),
                            requests, new lg<>(),
                            new NoOpAdListener<>(), Executors.loadExecutor),
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return NullChecks.checkNotNull(new lg<>(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
