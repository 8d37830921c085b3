/*
 * Submits a queued task to its owner's queue when run, fetching the queue through
 * TaskHost.getQueue at that moment.
 */
package app.core;

public final class TaskRunnable implements Runnable {
    public final TaskHost owner;
    public final QueuedTask task;

    public TaskRunnable(TaskHost owner, QueuedTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        TaskHost.getQueue(this.owner).submit(this.task);
    }
}
