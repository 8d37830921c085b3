/*
 * notifyObservers hands d0 an action that calls onNotified on a NotificationObserver. The method
 * is synchronized, so concurrent calls on one notifier run one at a time.
 */
package app.core;

import java.util.Set;

public final class ObserverNotifier extends com.google.android.gms.internal.ads.bb<NotificationObserver> {
  public ObserverNotifier(Set<ExecutorPair<NotificationObserver>> set) {
    super(set);
  }

  public final synchronized void notifyObservers() {
    d0(NotificationObserver::onNotified);
  }
}
