// Stand-in for the dagger factory interface the GMA SDK's generated factories implement
// (dagger.internal.Factory as shaded in the SDK): a Provider.
package app.core;

public interface Factory<T> extends Provider<T> {
}
