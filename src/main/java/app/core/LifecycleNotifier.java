/*
 * Holds a set of listeners paired with executors, through the inherited generic base. addListener
 * wraps a target in a ForwardingLifecycleListener tied to this notifier and registers it with its
 * executor through h0. Each notify method wraps the context in its own event object and hands it
 * to the inherited d0.
 */
package app.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class LifecycleNotifier extends com.google.android.gms.internal.ads.bb<LifecycleListener> {
  public LifecycleNotifier(Set<ExecutorPair<LifecycleListener>> set) {
    super(set);
  }

  public final void addListener(final LifecycleTarget target, Executor executor) {
    // The wrapper keeps a reference to this notifier as well as the target.
    h0(ExecutorPair.create(new ForwardingLifecycleListener(this, target), executor));
  }

  public final void notifyCreated(final Context context) {
    d0(new CreatedEvent(context));
  }

  public final void notifyStarted(final Context context) {
    d0(new StartedEvent(context));
  }

  public final void notifyResumed(final Context context) {
    d0(new ResumedEvent(context));
  }
}
