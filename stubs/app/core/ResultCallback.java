// Stand-in for the GMA SDK's callback a result holder delivers to (type only): only the members app.core's files use.
package app.core;

public interface ResultCallback<T> {
}
