// Stand-in for the GMA SDK's lifecycle listener bound to a notifier and its target: only the members app.core's files use.
package app.core;

public class ForwardingLifecycleListener implements LifecycleListener {
    public ForwardingLifecycleListener(LifecycleNotifier notifier, LifecycleTarget target) {
    }
}
