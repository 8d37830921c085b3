// Stand-in for the GMA SDK's function that turns a bundle into a signal: only the members app.core's files use.
package app.core;

import android.os.Bundle;

import com.google.common.base.Function;

public abstract class BundleSignalMapper implements Function<Bundle, Signal<Bundle>> {
    public static BundleSignalMapper INSTANCE;
}
