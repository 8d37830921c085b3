/*
 * Gives callers the express screen's required children as final fields, so each is found once
 * instead of by repeated lookups. Both inflate overloads create the tree from R.layout.express and
 * end in bind. bind alone serves a tree inflated elsewhere. bind looks up each child in order and
 * builds the object only when every one is present, so a binding never holds a null field.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ray.uk_test.R;

/**
 * Binds the express layout; every listed child must exist under the root or bind throws.
 */
public final class ExpressBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; a root of another type fails with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final TextView pieCenterText;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout knowledgeContainer;

  @NonNull
  public final TextView time;

  @NonNull
  public final MaterialButton startLayoutExpress;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ExpressBinding(@NonNull LinearLayout rootView, @NonNull Toolbar mainToolbar, @NonNull PieChart chart, @NonNull TextView pieCenterText, @NonNull TextView hint, @NonNull LinearLayout knowledgeContainer, @NonNull TextView time, @NonNull MaterialButton startLayoutExpress) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.chart = chart;
    this.pieCenterText = pieCenterText;
    this.hint = hint;
    this.knowledgeContainer = knowledgeContainer;
    this.time = time;
    this.startLayoutExpress = startLayoutExpress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent with attach set to false, so the root can take layout parameters
   * from it; addView then attaches the root only when asked, before bind runs.
   */
  @NonNull
  public static ExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still naming the view that was not
    // found, and the lines after the block turn that id into the error.
    missingId: {
      id = R.id.mainToolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.pieCenterText;
      TextView pieCenterText = ViewBindings.findChildViewById(rootView, id);
      if (pieCenterText == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.knowledgeContainer;
      LinearLayout knowledgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeContainer == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.startLayoutExpress;
      MaterialButton startLayoutExpress = ViewBindings.findChildViewById(rootView, id);
      if (startLayoutExpress == null) {
        break missingId;
      }

      return new ExpressBinding((LinearLayout) rootView, mainToolbar, chart, pieCenterText, hint, knowledgeContainer, time, startLayoutExpress);
    }
    // getResourceName returns the full name, such as package:id/chart, so the message shows which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
