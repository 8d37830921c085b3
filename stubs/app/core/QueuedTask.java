// Stand-in for the SDK task that TaskRunnable submits: only the type it uses.
package app.core;

public interface QueuedTask {
}
