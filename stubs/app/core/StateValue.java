// Stand-in for the GMA SDK's value type bound of StateHolder (type only): only the members app.core's files use.
package app.core;

public interface StateValue {
}
