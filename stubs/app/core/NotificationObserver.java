// Stand-in for the GMA SDK's observer ObserverNotifier notifies: only the members app.core's files use.
package app.core;

public interface NotificationObserver {
    void onNotified();
}
