// Stand-in for a library type that one of app.core's files names (JsonSource): type only.
package app.core;

public interface JsonSource {
}
