// Stand-in for the SDK component whose state UpdateRunnable recomputes: only the members it uses.
package app.core;

public abstract class StatefulComponent {
    public Object state;

    public abstract Object computeState();

    public static Object computeState(StatefulComponent component) {
        return component.computeState();
    }
}
