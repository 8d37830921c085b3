// Stand-in for the GMA SDK's target LifecycleNotifier forwards to (type only): only the members app.core's files use.
package app.core;

public interface LifecycleTarget {
}
