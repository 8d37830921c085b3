// Stand-in for the GMA SDK's base of tasks run on its background pool: only the members app.core's files use.
package app.core;

public abstract class BackgroundTask {
    public abstract void runTask();
}
