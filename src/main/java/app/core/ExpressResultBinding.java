/*
 * Binds the express_result layout to typed fields. inflate builds the view tree from
 * R.layout.express_result, can add it to a parent, and passes it to bind. bind looks up each
 * required child by ID in a fixed order and hands them all to the constructor. If any lookup
 * returns null, binding stops at that view and throws a NullPointerException naming its resource.
 * bind casts the root to ConstraintLayout, so any view passed in must be one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;

import org.fenromex.pdd.ui.controlls.TextViewRobotoMedium;

import ray.uk_test.R;

/**
 * Every field is final and non-null and is set once when bind succeeds. The binding only holds
 * these references and adds no behaviour.
 */
public final class ExpressResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final FrameLayout chartLayout;

  @NonNull
  public final LinearLayout expressResultsProgressLineLayout;

  @NonNull
  public final LinearLayout expressResultsProgressNumbersLayout;

  @NonNull
  public final TextView expressTime;

  @NonNull
  public final TextViewRobotoMedium expressTitle;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final MaterialButton nextTicketButton;

  @NonNull
  public final TextViewRobotoMedium pieCenterText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final MaterialButton showErrorsButton;

  /**
   * Receives every view that bind found. hint and progressLayout are accepted but not kept in any
   * field, so for them bind only checks that they are present.
   */
  public ExpressResultBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart chart,
      @NonNull FrameLayout chartLayout, @NonNull LinearLayout expressResultsProgressLineLayout,
      @NonNull LinearLayout expressResultsProgressNumbersLayout,
      @NonNull TextView expressTime, @NonNull TextViewRobotoMedium expressTitle,
      @NonNull View firstDivider, @NonNull TextViewRobotoMedium hint,
      @NonNull MaterialButton nextTicketButton, @NonNull TextViewRobotoMedium pieCenterText,
      @NonNull LinearLayout progressLayout, @NonNull View secondDivider,
      @NonNull MaterialButton showErrorsButton) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartLayout = chartLayout;
    this.expressResultsProgressLineLayout = expressResultsProgressLineLayout;
    this.expressResultsProgressNumbersLayout = expressResultsProgressNumbersLayout;
    this.expressTime = expressTime;
    this.expressTitle = expressTitle;
    this.firstDivider = firstDivider;
    this.nextTicketButton = nextTicketButton;
    this.pieCenterText = pieCenterText;
    this.secondDivider = secondDivider;
    this.showErrorsButton = showErrorsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout's root attributes are resolved against it, but attaching
    // is always left to the addView below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.express_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID it is about to look up before searching, so when a lookup fails id
   * still holds that ID for the error. The first absent view ends the search: with chart present
   * and chartLayout absent, the error names chartLayout.
   */
  @NonNull
  public static ExpressResultBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw. The
    // only other way out is a successful return.
    missingId: {
      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartLayout;
      FrameLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.expressResultsProgressLineLayout;
      LinearLayout expressResultsProgressLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressResultsProgressLineLayout == null) {
        break missingId;
      }

      id = R.id.expressResultsProgressNumbersLayout;
      LinearLayout expressResultsProgressNumbersLayout = ViewBindings.findChildViewById(rootView, id);
      if (expressResultsProgressNumbersLayout == null) {
        break missingId;
      }

      id = R.id.expressTime;
      TextView expressTime = ViewBindings.findChildViewById(rootView, id);
      if (expressTime == null) {
        break missingId;
      }

      id = R.id.expressTitle;
      TextViewRobotoMedium expressTitle = ViewBindings.findChildViewById(rootView, id);
      if (expressTitle == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.hint;
      TextViewRobotoMedium hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.nextTicketBtn;
      MaterialButton nextTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (nextTicketButton == null) {
        break missingId;
      }

      id = R.id.pieCenterText;
      TextViewRobotoMedium pieCenterText = ViewBindings.findChildViewById(rootView, id);
      if (pieCenterText == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.showErrorsBtn;
      MaterialButton showErrorsButton = ViewBindings.findChildViewById(rootView, id);
      if (showErrorsButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ExpressResultBinding((ConstraintLayout) rootView, chart, chartLayout,
          expressResultsProgressLineLayout, expressResultsProgressNumbersLayout, expressTime,
          expressTitle, firstDivider, hint, nextTicketButton, pieCenterText, progressLayout,
          secondDivider, showErrorsButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // in something like id/chartLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
