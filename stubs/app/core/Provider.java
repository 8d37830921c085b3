// Stand-in for the injector's provider type (javax.inject.Provider, as used by the ads SDK's generated factories): only get().
package app.core;

public interface Provider<T> {
    T get();
}
