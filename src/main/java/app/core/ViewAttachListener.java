/*
 * Callbacks for a view being attached to or detached from a window, limited to the same library
 * group.
 */
package app.core;

import android.view.View;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ViewAttachListener {

    void onViewAttachedToWindow(View v);

    void onViewDetachedFromWindow(View v);
}
