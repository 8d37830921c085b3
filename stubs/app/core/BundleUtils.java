// Stand-in for the measurement SDK's obfuscated bundle helper: only fillBundle().
package app.core;

import android.os.Bundle;

public final class BundleUtils {
    private BundleUtils() {
    }

    public static void fillBundle(Bundle source, Bundle target, boolean overwrite) {
    }
}
