// Stand-in for the GMA SDK's completion ScriptInjectionTask posts: only the members app.core's files use.
package app.core;

public class ScriptCompletionRunnable implements Runnable {
    public ScriptCompletionRunnable(ScriptInjectionTask task) {
    }

    @Override
    public void run() {
    }
}
