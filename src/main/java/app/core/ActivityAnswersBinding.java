/*
 * Wraps an inflated activity_answers layout and exposes only its LinearLayout root. bind looks up
 * no children, so a missing child view can never make it fail.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ray.uk_test.R;

/** View binding for R.layout.activity_answers; the screen finds its views itself. */
public final class ActivityAnswersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityAnswersBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent. The
    // root is then added by hand, and only when asked. A null parent with attachToParent true
    // throws in addView.
    View root = inflater.inflate(R.layout.activity_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswersBinding bind(@NonNull View rootView) {
    // The cast requires the layout's top view to be a LinearLayout. Any other type throws
    // ClassCastException.
    return new ActivityAnswersBinding((LinearLayout) rootView);
  }
}
