// Stand-in for the GMA SDK's native ad view factory interface: only the members app.core's files use.
package app.core;

import android.view.View;

import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.ze;

public interface AdViewFactory extends AdModule {
    Object createView(AdRequestContext request, rg config, View view, ze listenerHost);

    // NativeViewFactory is passed to EmptyCollector as its module but provides no ad view itself.
    @Override
    default Object provideAdView() {
        throw new UnsupportedOperationException();
    }
}
