/*
 * Inflates or wraps the activity_paper_select layout and holds its LinearLayout root, a TabLayout
 * and a ViewPager. Both inflate overloads end in bind. bind looks up tabLayout and then viewPager
 * by id, and either returns the binding or throws a NullPointerException that names the first id
 * it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ray.uk_test.R;

/** View binding for R.layout.activity_paper_select (the tabs and pager of the ticket selection). */
public final class ActivityPaperSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ActivityPaperSelectBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the explicit addView.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paper_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperSelectBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, which is what the error path reports. For example, if tabLayout
    // is found and viewPager is absent, id is left at R.id.viewPager.
    int id;
    // Each failed lookup breaks to the code after this block. Reaching the constructor call means
    // both children exist.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityPaperSelectBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // getResourceName gives the package-qualified "type/name" form of the id, so the message
    // identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
