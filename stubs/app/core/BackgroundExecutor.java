// Stand-in for the GMA SDK's background executor type PackageSignalFactory provides (type only): only the members app.core's files use.
package app.core;

public interface BackgroundExecutor {
}
