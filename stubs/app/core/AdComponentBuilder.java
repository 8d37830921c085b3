// Stand-in for the GMA SDK's ad component builder (implemented by InjectorBuilder): only the members app.core's files use.
package app.core;

import com.google.android.gms.internal.ads.cb;
import com.google.android.gms.internal.ads.xa;

public interface AdComponentBuilder extends ComponentBuilder {
    AdComponentBuilder setCacheConfig(cb instance);

    AdComponentBuilder setAdConfig(xa instance);

    AdComponent buildAdComponent();

    // NativeViewFactory builds through this two-argument form, which InjectorBuilder does not have.
    default BuiltComponent build(RequestModule module, EmptyCollector collector) {
        throw new UnsupportedOperationException();
    }
}
