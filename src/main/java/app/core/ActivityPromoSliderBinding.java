/*
 * Holds the promo slider layout: a LinearLayout root, next and previous image buttons, a
 * CirclePageIndicator and a ViewPager. Both inflate overloads end in bind. bind looks the four
 * children up in a fixed order (btnNext, btnPrev, circlePageIndicator, viewPager) and builds the
 * binding only when every lookup succeeds.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ray.uk_test.R;

/**
 * Binds the activity_promo_slider layout; every listed child must exist under the root or bind
 * throws.
 */
public final class ActivityPromoSliderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final CirclePageIndicator circlePageIndicator;

  @NonNull
  public final ViewPager viewPager;

  public ActivityPromoSliderBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnPrev, @NonNull CirclePageIndicator circlePageIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.circlePageIndicator = circlePageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. Adding it
    // is left to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_promo_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoSliderBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a break reports the first missing view.
    int id;
    // Lookups stop at the first null. For example, with both buttons present but no indicator, the
    // break leaves id at R.id.circlePageIndicator and viewPager is never searched for.
    missingId: {
      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.circlePageIndicator;
      // findChildViewById is generic, so the type comes from this declaration. A view of another
      // class under this id throws ClassCastException.
      CirclePageIndicator circlePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlePageIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout. Any other type throws
      // ClassCastException here.
      return new ActivityPromoSliderBinding((LinearLayout) rootView, btnNext, btnPrev,
          circlePageIndicator, viewPager);
    }
    // The thrown message carries the package-qualified resource name, such as ".../id/viewPager",
    // not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
