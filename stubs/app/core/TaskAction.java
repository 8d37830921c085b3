// Stand-in for the GMA SDK's action run with a result callback (type only): only the members app.core's files use.
package app.core;

public interface TaskAction {
}
