// Stand-in for the dagger null checks the GMA SDK's generated factories call
// (dagger.internal.Preconditions as shaded in the SDK): only the members app.core's files use.
package app.core;

public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
