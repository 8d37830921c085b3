/*
 * Holds typed references to the views of the activity_about_app layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the inflate methods or hand an
 * already inflated tree to bind; both paths end in bind, which looks up each required child by id
 * and builds the binding only when every lookup succeeds. A missing child stops construction with
 * a NullPointerException naming the first absent id, so a binding returned by bind never holds a
 * null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.fenromex.pdd.ui.controlls.TextViewRobotoMedium;

import ray.uk_test.R;

public final class AboutAppBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind fills it with the view it was given, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextViewRobotoMedium appTitle;

  @NonNull
  public final MaterialButton btnFullBuy;

  @NonNull
  public final MaterialButton btnRating;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final TextView dvsaInfo;

  @NonNull
  public final LinearLayout layoutFaq;

  @NonNull
  public final LinearLayout layoutFbGroup;

  @NonNull
  public final LinearLayout layoutVkGroup;

  @NonNull
  public final TextView referrerAboutText;

  @NonNull
  public final LinearLayout referrerBtn;

  @NonNull
  public final View referrerDivider1;

  @NonNull
  public final View referrerDivider2;

  /**
   * Performs no null checks of its own; bind is the path that makes sure every view passed here
   * was actually found.
   */
  public AboutAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextViewRobotoMedium appTitle, @NonNull MaterialButton btnFullBuy,
      @NonNull MaterialButton btnRating, @NonNull MaterialButton btnShare,
      @NonNull TextView dvsaInfo, @NonNull LinearLayout layoutFaq,
      @NonNull LinearLayout layoutFbGroup, @NonNull LinearLayout layoutPrivacy,
      @NonNull LinearLayout layoutSettings, @NonNull LinearLayout layoutVkGroup,
      @NonNull TextView referrerAboutText, @NonNull LinearLayout referrerBtn,
      @NonNull View referrerDivider1, @NonNull View referrerDivider2,
      @NonNull TextView tvCurAppVersion, @NonNull TextView tvTicketActual) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.btnFullBuy = btnFullBuy;
    this.btnRating = btnRating;
    this.btnShare = btnShare;
    this.dvsaInfo = dvsaInfo;
    this.layoutFaq = layoutFaq;
    this.layoutFbGroup = layoutFbGroup;
    this.layoutVkGroup = layoutVkGroup;
    this.referrerAboutText = referrerAboutText;
    this.referrerBtn = referrerBtn;
    this.referrerDivider1 = referrerDivider1;
    this.referrerDivider2 = referrerDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static AboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; attaching happens
    // on the next lines, and only when asked.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and that contains all seventeen looked-up ids.
   * Lookups run in a fixed order and stop at the first miss: if both appTitle and dvsaInfo are
   * absent, id still holds R.id.appTitle when the block is left, so only appTitle is reported.
   */
  @NonNull
  public static AboutAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Leaving this block by break is the only way to reach the throw below; the normal path
    // returns from inside it.
    missingId: {
      id = R.id.appIcon;
      // The result is assigned to a typed local, so a view found under this id but of another
      // class fails with ClassCastException rather than yielding null.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextViewRobotoMedium appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.btnFullBuy;
      MaterialButton btnFullBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnFullBuy == null) {
        break missingId;
      }

      id = R.id.btnRating;
      MaterialButton btnRating = ViewBindings.findChildViewById(rootView, id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.dvsaInfo;
      TextView dvsaInfo = ViewBindings.findChildViewById(rootView, id);
      if (dvsaInfo == null) {
        break missingId;
      }

      id = R.id.layoutFaq;
      LinearLayout layoutFaq = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaq == null) {
        break missingId;
      }

      id = R.id.layoutFbGroup;
      LinearLayout layoutFbGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutFbGroup == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutSettings;
      LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.layoutVkGroup;
      LinearLayout layoutVkGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutVkGroup == null) {
        break missingId;
      }

      id = R.id.referrerAboutText;
      TextView referrerAboutText = ViewBindings.findChildViewById(rootView, id);
      if (referrerAboutText == null) {
        break missingId;
      }

      id = R.id.referrerBtn;
      LinearLayout referrerBtn = ViewBindings.findChildViewById(rootView, id);
      if (referrerBtn == null) {
        break missingId;
      }

      id = R.id.referrerDivider1;
      View referrerDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (referrerDivider1 == null) {
        break missingId;
      }

      id = R.id.referrerDivider2;
      View referrerDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (referrerDivider2 == null) {
        break missingId;
      }

      id = R.id.tvCurAppVersion;
      TextView tvCurAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurAppVersion == null) {
        break missingId;
      }

      id = R.id.tvTicketActual;
      TextView tvTicketActual = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketActual == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new AboutAppBinding((LinearLayout) rootView, appIcon, appTitle, btnFullBuy, btnRating,
          btnShare, dvsaInfo, layoutFaq, layoutFbGroup, layoutPrivacy, layoutSettings,
          layoutVkGroup, referrerAboutText, referrerBtn, referrerDivider1, referrerDivider2,
          tvCurAppVersion, tvTicketActual);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message, for example a name ending in id/btnShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
