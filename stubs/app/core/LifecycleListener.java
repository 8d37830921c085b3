// Stand-in for the GMA SDK's listener type of LifecycleNotifier (type only): only the members app.core's files use.
package app.core;

public interface LifecycleListener {
}
