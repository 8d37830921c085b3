// Stand-in for the injector's factory type (dagger.internal.Factory, as used by the ads SDK's generated factories): a Provider.
package app.core;

public interface Factory<T> extends Provider<T> {
}
