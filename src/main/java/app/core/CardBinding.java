/*
 * View binding for a card layout. bind() checks that the given view has children with the arrow
 * and icon IDs, then wraps the view as the root. Only the root is stored, and getRoot() returns
 * it. If either child is missing, bind throws a NullPointerException that names the missing ID's
 * resource.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ray.uk_test.R;

public final class CardBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    public CardBinding(@NonNull CardView rootView, @NonNull ImageView arrow, @NonNull ImageView icon) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardBinding bind(@NonNull View view) {
        // id holds the ID looked up last, so the exception names whichever required view was
        // missing.
        int id = R.id.arrow;
        ImageView arrow = ViewBindings.findChildViewById(view, id);
        if (arrow != null) {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                // The cast assumes the bound view itself is the CardView.
                return new CardBinding((CardView) view, arrow, icon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
