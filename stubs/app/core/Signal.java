// Stand-in for the GMA SDK's signal wrapping a value (type only): only the members app.core's files use.
package app.core;

public interface Signal<T> {
}
