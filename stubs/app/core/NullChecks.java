// Stand-in for the injector's null checks (dagger.internal.Preconditions in the ads SDK): only the members app.core's files use.
package app.core;

public final class NullChecks {
    private NullChecks() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
