// Stand-in for the GMA SDK's obfuscated object-wrapper helper app.core.a90: only the member app.core's files use.
package app.core;

public final class a90 {
    private a90() {
    }

    public static Object C0(NativeAdImageBackend wrapped) {
        return null;
    }
}
