// Stand-in for the dependency-injection provider interface the GMA SDK's generated factories use
// (javax.inject.Provider as shaded in the SDK): only get().
package app.core;

public interface Provider<T> {
    T get();
}
