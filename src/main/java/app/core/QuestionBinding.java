/*
 * Binds the views of one question page by id. inflate creates the layout and passes its root to
 * bind, which looks up each required child in turn and stores it in a final field. bind casts the
 * root to LinearLayout, the type getRoot returns, so the layout's root must be a LinearLayout. The
 * binding keeps no other state.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ray.uk_test.R;

/**
 * View binding for R.layout.question (one question page); the video and answer views of the same
 * page are bound by ContentBinding.
 */
public final class QuestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAcceptAnswer;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnShowHint;

  @NonNull
  public final ViewGroup contentLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View infoPanel;

  @NonNull
  public final NestedScrollView scrollView;

  public QuestionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAcceptAnswer,
      @NonNull Button btnNext, @NonNull Button btnShowHint, @NonNull ViewGroup contentLayout,
      @NonNull TextView hintText, @NonNull View infoPanel, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnAcceptAnswer = btnAcceptAnswer;
    this.btnNext = btnNext;
    this.btnShowHint = btnShowHint;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.infoPanel = infoPanel;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnAcceptAnswer;
      // Each lookup searches the root's descendants for one id. The first null leaves the block
      // and skips every later lookup.
      Button btnAcceptAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptAnswer == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnShowHint;
      Button btnShowHint = ViewBindings.findChildViewById(rootView, id);
      if (btnShowHint == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ViewGroup contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.infoPanel;
      View infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws if the layout root is not a
      // LinearLayout.
      return new QuestionBinding((LinearLayout) rootView, btnAcceptAnswer, btnNext, btnShowHint,
          contentLayout, hintText, infoPanel, scrollView);
    }
    // getResourceName turns the numeric id into its full resource name, such as
    // package:id/btnNext, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
