// Stand-in for the SDK owner whose queue TaskRunnable submits to: only the members it uses.
package app.core;

public abstract class TaskHost {
    public abstract Queue queue();

    public static Queue getQueue(TaskHost host) {
        return host.queue();
    }

    public interface Queue {
        void submit(QueuedTask task);
    }
}
