// Stand-in for the SDK's obfuscated module that provides a Dependency: only provide().
package app.core;

public final class DependencyModule {
    private DependencyModule() {
    }

    public static Dependency provide() {
        return null;
    }
}
