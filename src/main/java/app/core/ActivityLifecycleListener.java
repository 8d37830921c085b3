package app.core;

import android.app.Activity;

/**
 * Listener for activity pause and resume events.
 */
public interface ActivityLifecycleListener {
    /**
     * Checked per activity before the pause and resume callbacks apply.
     */
    boolean shouldHandle(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
