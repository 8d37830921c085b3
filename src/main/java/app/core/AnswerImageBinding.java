/*
 * Holds the answer image layout: a FrameLayout root, a background view, a ZoomImageView showing
 * the image and a touchArea view. inflate builds the tree and passes it to bind. bind looks up
 * background, ivAnswerImage and touchArea in that order and builds the binding only when all three
 * exist.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.core.ZoomImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ray.uk_test.R;

/**
 * Binds the answer_image layout; every listed child must exist under the root or bind throws.
 */
public final class AnswerImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ZoomImageView ivAnswerImage;

  @NonNull
  public final View touchArea;

  /**
   * The constructor is private, so instances come only from bind or the inflate overloads.
   */
  private AnswerImageBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull ZoomImageView ivAnswerImage, @NonNull View touchArea) {
    this.rootView = rootView;
    this.background = background;
    this.ivAnswerImage = ivAnswerImage;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by addView below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.answer_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerImageBinding bind(@NonNull View rootView) {
    // id is left at the last lookup. For example, if background is found but ivAnswerImage is
    // missing, the error names ivAnswerImage and touchArea is not checked.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivAnswerImage;
      // The generic lookup is cast to ZoomImageView on assignment. A plain view under this id
      // throws ClassCastException, not the missing-view error.
      ZoomImageView ivAnswerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerImage == null) {
        break missingId;
      }

      id = R.id.touchArea;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout. Any other type throws
      // ClassCastException.
      return new AnswerImageBinding((FrameLayout) rootView, background, ivAnswerImage, touchArea);
    }
    // getResourceName gives the id's package-qualified name, so the exception text identifies
    // which child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
