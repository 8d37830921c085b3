/*
 * Callback pair that receives a view of type T in onHide and onShow.
 */
package app.core;

import android.view.View;

public interface ViewLifecycleListener<T extends View> {

    void onHide(T view);
    void onShow(T view);
}
