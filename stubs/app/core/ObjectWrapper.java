// Stand-in for Play services' ObjectWrapper (com.google.android.gms.dynamic, not on the classpath): only
// the unwrap app.core's files use.
package app.core;

public final class ObjectWrapper {
    private ObjectWrapper() {
    }

    public static Object unwrap(NativeAdImageBackend wrapped) {
        return null;
    }
}
