/*
 * Binds a record list item whose root is a CardView. bind checks that the arrow, icon and marathon
 * record views exist, then builds a binding that exposes the root and the record text view to
 * callers.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenromex.pdd.ui.controlls.TextViewRobotoMedium;

import ray.uk_test.R;

public final class RecordItemBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextViewRobotoMedium marathonRecord;

    public RecordItemBinding(@NonNull CardView rootView, @NonNull ImageView arrow,
                             @NonNull ImageView dpsIcon, @NonNull TextViewRobotoMedium marathonRecord) {
        this.rootView = rootView;
        this.marathonRecord = marathonRecord;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordItemBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the thrown message names the first one missing.
        // For example, a layout without dpsIcon fails with the resource name of R.id.dpsIcon.
        int id = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
        if (arrow != null) {
            id = R.id.dpsIcon;
            ImageView dpsIcon = ViewBindings.findChildViewById(rootView, R.id.dpsIcon);
            if (dpsIcon != null) {
                id = R.id.marathonRecord;
                TextViewRobotoMedium marathonRecord = ViewBindings.findChildViewById(rootView, R.id.marathonRecord);
                if (marathonRecord != null) {
                    // The root view must itself be a CardView, or this cast throws
                    // ClassCastException.
                    return new RecordItemBinding((CardView) rootView, arrow, dpsIcon, marathonRecord);
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
