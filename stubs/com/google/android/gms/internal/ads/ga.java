// Stand-in for the GMA SDK's obfuscated internal type ads.ga (the ad component InjectorBuilder builds): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import app.core.AdComponent;
import app.core.AdConfigurationModule;
import app.core.AdEventModule;
import app.core.AdListenerModule;
import app.core.AdRequestModule;
import app.core.AdSignalModule;
import app.core.ClientModule;
import app.core.ParentComponent;
import app.core.RequestModule;

public class ga implements AdComponent {
    public ga(ParentComponent parent, AdEventModule eventModule, AdRequestModule requestModule,
            AdListenerModule listenerModule, AdSignalModule signalModule, cb cacheConfig, xa adConfig,
            AdConfigurationModule configurationModule, ClientModule clientModule, RequestModule request, Object extra) {
    }
}
