/*
 * Callback with one no-argument hook that is called when work completes.
 */
package app.core;

public interface CompletionCallback {
    void onCompleted();
}
