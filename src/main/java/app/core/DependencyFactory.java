/*
 * Factory for Dependency. The nested holder keeps the one shared factory instance. Each get calls
 * provideDependency, which asks DependencyModule.provide and passes the result through
 * NullChecks.checkNotNull. Nothing is cached here, so every get makes a new provide call.
 */
package app.core;

public final class DependencyFactory implements Factory<Dependency> {

    public static final class InstanceHolder {
        public static final DependencyFactory INSTANCE = new DependencyFactory();

        public static DependencyFactory getInstance() {
            return INSTANCE;
        }
    }

    public static DependencyFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Dependency provideDependency() {
        Dependency proxy = DependencyModule.provide();
        return NullChecks.checkNotNull(proxy, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Dependency get() {
        return provideDependency();
    }
}
