package app.core;

import androidx.annotation.RecentlyNonNull;

/**
 * Listener for failures.
 */
public interface FailureCallback {
    /**
     * Called with the exception of a failure.
     *
     * @param e the exception
     */
    void onFailure(@RecentlyNonNull Exception e);
}
