// Stand-in for the GMA SDK's function that turns a bundle into a signal: only the members app.core's files use.
package app.core;

import android.os.Bundle;

import com.google.android.gms.internal.ads.vh;

public abstract class BundleSignalMapper implements vh<Bundle, Signal<Bundle>> {
    public static BundleSignalMapper INSTANCE;
}
