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

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        if (requirement == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
