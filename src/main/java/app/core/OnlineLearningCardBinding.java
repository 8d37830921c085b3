/*
 * Binds an already inflated card view. bind looks up the icon, subtitle and title by ID under the
 * root and stores them with the root, which must be a CardView. If any of the three is absent,
 * bind throws a NullPointerException naming that view's resource.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fenromex.pdd.ui.controlls.TextViewRobotoMedium;

import ray.uk_test.R;

public final class OnlineLearningCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextViewRobotoMedium title;

  public OnlineLearningCardBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextViewRobotoMedium title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineLearningCardBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id still holding the ID of the lookup that
    // failed.
    missingId: {
      // The icon field is filled from R.id.onlineLearningIcon, not from an ID named icon.
      id = R.id.onlineLearningIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewRobotoMedium title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new OnlineLearningCardBinding((CardView) rootView, icon, subtitle, title);
    }
    // For example, if only the subtitle is absent, id is R.id.subtitle and the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
