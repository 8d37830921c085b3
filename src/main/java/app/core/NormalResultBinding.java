/*
 * View binding for the normal_result layout. inflate builds the view tree and hands it to bind.
 * bind finds every required child by ID in a fixed order and fails on the first one missing. Four
 * views are required by bind but not kept as fields: the root as normalResult,
 * disableAdsUnderline, linLayoutShare and repeatBtn. They only prove that the layout holds them.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import org.fenromex.pdd.ui.controlls.TextViewRobotoMedium;

import ray.uk_test.R;

public final class NormalResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView answersText;

  @NonNull
  public final MaterialButton btnShowMistakes;

  @NonNull
  public final ImageView copImage;

  @NonNull
  public final MaterialButton disableAds;



  @NonNull
  public final MaterialButton nextTicketBtn;



  @NonNull
  public final TextViewRobotoMedium resultText;

  @NonNull
  public final MaterialButton showErrorsBtn;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvFailDescription;

  /**
   * Takes fourteen views but stores ten; normalResult, disableAdsUnderline, linLayoutShare and
   * repeatBtn are dropped after bind has checked them.
   */
  public NormalResultBinding(@NonNull ConstraintLayout rootView,
                              @NonNull MaterialTextView answersText, @NonNull MaterialButton btnShowMistakes,
                              @NonNull ConstraintLayout normalResult, @NonNull ImageView copImage,
                              @NonNull MaterialButton disableAds, @NonNull LinearLayout disableAdsUnderline,
                              @NonNull LinearLayout linLayoutShare, @NonNull MaterialButton nextTicketBtn,
                              @NonNull FloatingActionButton repeatBtn, @NonNull TextViewRobotoMedium resultText,
                              @NonNull MaterialButton showErrorsBtn, @NonNull TextView timeText,
                              @NonNull TextView tvFailDescription) {
    this.rootView = rootView;
    this.answersText = answersText;
    this.btnShowMistakes = btnShowMistakes;
    this.copImage = copImage;
    this.disableAds = disableAds;
    this.nextTicketBtn = nextTicketBtn;
    this.resultText = resultText;
    this.showErrorsBtn = showErrorsBtn;
    this.timeText = timeText;
    this.tvFailDescription = tvFailDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply parent layout params to the root, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added manually below. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.normal_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalResultBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it still names the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this block to the error path below. Only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.answersText;
      // findChildViewById searches the descendants of rootView by ID and returns null when none
      // matches.
      MaterialTextView answersText = ViewBindings.findChildViewById(rootView, id);
      if (answersText == null) {
        break missingId;
      }

      id = R.id.btnShowMistakes;
      MaterialButton btnShowMistakes = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMistakes == null) {
        break missingId;
      }

      // The root itself stands in as normalResult without a lookup. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException.
      ConstraintLayout normalResult = (ConstraintLayout) rootView;

      id = R.id.copImage;
      ImageView copImage = ViewBindings.findChildViewById(rootView, id);
      if (copImage == null) {
        break missingId;
      }

      id = R.id.disableAds;
      MaterialButton disableAds = ViewBindings.findChildViewById(rootView, id);
      if (disableAds == null) {
        break missingId;
      }

      id = R.id.disableAdsUnderline;
      LinearLayout disableAdsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (disableAdsUnderline == null) {
        break missingId;
      }

      id = R.id.linLayoutShare;
      LinearLayout linLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (linLayoutShare == null) {
        break missingId;
      }

      id = R.id.nextTicketBtn;
      MaterialButton nextTicketBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextTicketBtn == null) {
        break missingId;
      }

      id = R.id.repeatBtn;
      FloatingActionButton repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextViewRobotoMedium resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.showErrorsBtn;
      MaterialButton showErrorsBtn = ViewBindings.findChildViewById(rootView, id);
      if (showErrorsBtn == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvFailDescription;
      TextView tvFailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFailDescription == null) {
        break missingId;
      }

      return new NormalResultBinding((ConstraintLayout) rootView, answersText, btnShowMistakes,
          normalResult, copImage, disableAds, disableAdsUnderline, linLayoutShare, nextTicketBtn,
          repeatBtn, resultText, showErrorsBtn, timeText, tvFailDescription);
    }
    // getResourceName turns the numeric ID into its full resource name. If timeText were missing,
    // the message would end with that view's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
