// Stand-in for the SDK's default provider that ServiceLocator creates: only the constructor it uses.
package app.core;

public final class DefaultServiceProvider implements ServiceProvider {
    public DefaultServiceProvider(Object unused) {
    }
}
