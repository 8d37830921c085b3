/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package app.core;

public interface CompletionCallback2 {
    void onComplete();
}
