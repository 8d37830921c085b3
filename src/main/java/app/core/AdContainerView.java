/*
 * Adds no behaviour of its own; construction passes the context, parent and main view straight to
 * ContainerViewBase.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdContainerView extends ContainerViewBase {
    public AdContainerView(Context context, ViewGroup parent, View mainView) {
        super(context, parent, mainView);
    }
}
