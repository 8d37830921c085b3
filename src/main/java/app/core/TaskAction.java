package app.core;

/**
 * Single no-argument action with no result, run by whatever holds it.
 */
public interface TaskAction {
    void run();
}
