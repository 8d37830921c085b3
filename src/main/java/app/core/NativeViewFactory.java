/*
 * Builds an ad component and returns its result. A RequestModule wraps the request and config, and
 * the provider builds it with a collector tied to a no-op callback. A ComponentListener over the
 * built component is then registered through listenerHost.a before the result is returned.
 */
package app.core;

import android.content.Context;
import android.view.View;

public final class NativeViewFactory implements AdViewFactory {
    public final AdComponentBuilder provider;

    public NativeViewFactory(Context context, AdComponentBuilder provider) {
        this.provider = provider;
    }

    @Override
    public final Object createView(AdRequestContext request, com.google.android.gms.internal.ads.rg config, View view,
            com.google.android.gms.internal.ads.ze listenerHost) {
        EmptyCollector collector = new EmptyCollector(this, NoOpCallback.INSTANCE);
        RequestModule module = new RequestModule(request, config, null);
        BuiltComponent result = provider.build(module, collector);
        listenerHost.a(new ComponentListener(this, result));
        return result.getResult();
    }
}
