/*
 * Gives the ticket settings screen's five switches and two layouts as final fields. inflate
 * creates R.layout.fragment_preferences_tickets and passes it to bind; bind may also be used on a
 * tree inflated elsewhere. bind checks the seven children in turn and returns a binding only when
 * all exist; otherwise it throws before any object is made.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ray.uk_test.R;

/**
 * View binding for the ticket settings screen (fragment_preferences_tickets), whose root is a
 * LinearLayout.
 */
public final class FragmentPreferencesTicketsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * acceptAnswer and openHint each have both a switch and a layout field; the other three names
   * have only a switch.
   */
  @NonNull
  public final SwitchMaterial acceptAnswerSwitch;

  @NonNull
  public final LinearLayout acceptAnswerLayout;

  @NonNull
  public final SwitchMaterial autoNextSwitch;

  @NonNull
  public final LinearLayout openHintLayout;

  @NonNull
  public final SwitchMaterial openHintSwitch;

  @NonNull
  public final SwitchMaterial shuffleAnswersSwitch;

  @NonNull
  public final SwitchMaterial vibrationSwitch;

  /**
   * Unlike the constructors of the other bindings, this one is public, so code can build an
   * instance without bind; the NonNull marks are then only annotations, not checks.
   */
  public FragmentPreferencesTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial acceptAnswerSwitch, @NonNull LinearLayout acceptAnswerLayout,
      @NonNull SwitchMaterial autoNextSwitch, @NonNull LinearLayout openHintLayout,
      @NonNull SwitchMaterial openHintSwitch, @NonNull SwitchMaterial shuffleAnswersSwitch,
      @NonNull SwitchMaterial vibrationSwitch) {
    this.rootView = rootView;
    this.acceptAnswerSwitch = acceptAnswerSwitch;
    this.acceptAnswerLayout = acceptAnswerLayout;
    this.autoNextSwitch = autoNextSwitch;
    this.openHintLayout = openHintLayout;
    this.openHintSwitch = openHintSwitch;
    this.shuffleAnswersSwitch = shuffleAnswersSwitch;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters because attachToRoot is false. The inflater
    // then returns the new root, which addView attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_preferences_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesTicketsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the error names the first missing view.
    missingId: {
      // Lookups run in field order, and findChildViewById searches only the views below rootView,
      // so the root itself is never taken for one of these children.
      id = R.id.acceptAnswerSwitch;
      SwitchMaterial acceptAnswerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (acceptAnswerSwitch == null) {
        break missingId;
      }

      id = R.id.acceptAnswerLayout;
      LinearLayout acceptAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptAnswerLayout == null) {
        break missingId;
      }

      id = R.id.autoNextSwitch;
      SwitchMaterial autoNextSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoNextSwitch == null) {
        break missingId;
      }

      id = R.id.openHintLayout;
      LinearLayout openHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (openHintLayout == null) {
        break missingId;
      }

      id = R.id.openHintSwitch;
      SwitchMaterial openHintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openHintSwitch == null) {
        break missingId;
      }

      id = R.id.shuffleAnswersSwitch;
      SwitchMaterial shuffleAnswersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shuffleAnswersSwitch == null) {
        break missingId;
      }

      id = R.id.vibrationSwitch;
      SwitchMaterial vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentPreferencesTicketsBinding((LinearLayout) rootView, acceptAnswerSwitch,
          acceptAnswerLayout, autoNextSwitch, openHintLayout, openHintSwitch, shuffleAnswersSwitch,
          vibrationSwitch);
    }
    // getResourceName gives the full name, such as package:id/vibrationSwitch, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
