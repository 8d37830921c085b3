/*
 * Holds the category screen's buttons and the fines container as final fields, found under a
 * ScrollView root. Callers get an instance in one of two ways: inflate builds
 * R.layout.fragment_categories and passes the new tree to bind, or they call bind on a tree they
 * already have. bind checks the ten children in field order and stops at the first one missing.
 * Either a complete binding is returned, or an exception is thrown and nothing is built.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ray.uk_test.R;

/**
 * Binds the fragment_categories layout; every listed child must exist under the root or bind throws.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind fills it by casting the given root to ScrollView, so the
   * layout root must be a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton btnPDD;

  @NonNull
  public final MaterialButton btnSigns;

  @NonNull
  public final MaterialButton btnHorizont;

  @NonNull
  public final MaterialButton btnVertical;

  @NonNull
  public final MaterialButton btnTrafficRegulator;

  @NonNull
  public final MaterialButton btnSaveLicense;

  @NonNull
  public final MaterialButton btnDopusk;

  @NonNull
  public final MaterialButton btnNeispr;

  @NonNull
  public final MaterialButton btnCategoryTS;

  /**
   * The only child here that is not a button; it is looked up last, so a layout missing both it
   * and a button reports the button.
   */
  @NonNull
  public final LinearLayout layoutFinesPdd;

  /**
   * Private: every argument comes from bind after its null check, which is what backs the NonNull
   * marks on the fields.
   */
  private FragmentCategoriesBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnPDD, @NonNull MaterialButton btnSigns, @NonNull MaterialButton btnHorizont, @NonNull MaterialButton btnVertical, @NonNull MaterialButton btnTrafficRegulator, @NonNull MaterialButton btnSaveLicense, @NonNull MaterialButton btnDopusk, @NonNull MaterialButton btnNeispr, @NonNull MaterialButton btnCategoryTS, @NonNull LinearLayout layoutFinesPdd) {
    this.rootView = rootView;
    this.btnPDD = btnPDD;
    this.btnSigns = btnSigns;
    this.btnHorizont = btnHorizont;
    this.btnVertical = btnVertical;
    this.btnTrafficRegulator = btnTrafficRegulator;
    this.btnSaveLicense = btnSaveLicense;
    this.btnDopusk = btnDopusk;
    this.btnNeispr = btnNeispr;
    this.btnCategoryTS = btnCategoryTS;
    this.layoutFinesPdd = layoutFinesPdd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted. The root is added with addView
    // below instead, so the inflater always returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view;
    // findChildViewById searches the views below rootView.
    missingId: {
      id = R.id.btnPDD;
      MaterialButton btnPDD = ViewBindings.findChildViewById(rootView, id);
      if (btnPDD == null) {
        break missingId;
      }

      id = R.id.btnSigns;
      MaterialButton btnSigns = ViewBindings.findChildViewById(rootView, id);
      if (btnSigns == null) {
        break missingId;
      }

      id = R.id.btnHorizont;
      MaterialButton btnHorizont = ViewBindings.findChildViewById(rootView, id);
      if (btnHorizont == null) {
        break missingId;
      }

      id = R.id.btnVertical;
      MaterialButton btnVertical = ViewBindings.findChildViewById(rootView, id);
      if (btnVertical == null) {
        break missingId;
      }

      id = R.id.btnTrafficRegulator;
      MaterialButton btnTrafficRegulator = ViewBindings.findChildViewById(rootView, id);
      if (btnTrafficRegulator == null) {
        break missingId;
      }

      id = R.id.btnSaveLicense;
      MaterialButton btnSaveLicense = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLicense == null) {
        break missingId;
      }

      id = R.id.btnDopusk;
      MaterialButton btnDopusk = ViewBindings.findChildViewById(rootView, id);
      if (btnDopusk == null) {
        break missingId;
      }

      id = R.id.btnNeispr;
      MaterialButton btnNeispr = ViewBindings.findChildViewById(rootView, id);
      if (btnNeispr == null) {
        break missingId;
      }

      id = R.id.btnCategoryTS;
      MaterialButton btnCategoryTS = ViewBindings.findChildViewById(rootView, id);
      if (btnCategoryTS == null) {
        break missingId;
      }

      id = R.id.layoutFinesPdd;
      LinearLayout layoutFinesPdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinesPdd == null) {
        break missingId;
      }

      return new FragmentCategoriesBinding((ScrollView) rootView, btnPDD, btnSigns, btnHorizont, btnVertical, btnTrafficRegulator, btnSaveLicense, btnDopusk, btnNeispr, btnCategoryTS, layoutFinesPdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
