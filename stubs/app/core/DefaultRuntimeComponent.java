// Stand-in for the SDK's default component that RuntimeComponentHolder creates: only the constructor it uses.
package app.core;

public final class DefaultRuntimeComponent implements RuntimeComponent {
    public DefaultRuntimeComponent(Object unused) {
    }
}
