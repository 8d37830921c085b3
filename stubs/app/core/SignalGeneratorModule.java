// Stand-in for the GMA SDK's module that provides the signal generator: only the members app.core's files use.
package app.core;

import com.google.android.gms.internal.ads.rg;

public interface SignalGeneratorModule {
    rg getSignalGenerator();
}
