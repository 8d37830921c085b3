/*
 * Exposes the exam screen's row layouts, text views, a help image and a word text as final fields
 * under a ScrollView root. inflate builds R.layout.fragment_exam and hands the tree to bind; bind
 * can also be called directly on an existing tree. bind looks up all sixteen children one after
 * another and constructs the binding only at the end. The only outcomes are a full binding or an
 * exception naming the first missing child. The binding keeps references only and changes nothing
 * in the views.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ray.uk_test.R;

/**
 * Binds the fragment_exam layout; every listed child must exist under the root or bind throws.
 */
public final class FragmentExamBinding implements ViewBinding {
  /**
   * The root as given to bind, cast to ScrollView; a different root type throws ClassCastException
   * inside bind.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Looked up like the other children, so it must be a descendant of the ScrollView; these lookups
   * never match the root itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout layoutExam;

  @NonNull
  public final ImageView newIvExamHelp;

  @NonNull
  public final LinearLayout layoutMarathon;

  /**
   * Row layouts and text fields alternate in this order, which is also the lookup order in bind,
   * so the error names the first missing view in this sequence.
   */
  @NonNull
  public final TextView marathonRecTv;

  @NonNull
  public final LinearLayout layoutHardQuestion;

  @NonNull
  public final TextView hardRecTv;

  @NonNull
  public final LinearLayout layoutNonStop;

  @NonNull
  public final TextView nonStopRecTv;

  @NonNull
  public final LinearLayout layoutExpress;

  @NonNull
  public final TextView expressRecTv;

  @NonNull
  public final LinearLayout layoutDps;

  @NonNull
  public final TextView dpsRecTv;

  @NonNull
  public final LinearLayout layoutUkPracticeVideos;

  @NonNull
  public final TextView ukRecTv;

  @NonNull
  public final TextView wordTv;

  /**
   * Private, taking the root and the sixteen children in field order; only bind calls it, after
   * every lookup has succeeded.
   */
  private FragmentExamBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout layoutExam, @NonNull ImageView newIvExamHelp, @NonNull LinearLayout layoutMarathon, @NonNull TextView marathonRecTv, @NonNull LinearLayout layoutHardQuestion, @NonNull TextView hardRecTv, @NonNull LinearLayout layoutNonStop, @NonNull TextView nonStopRecTv, @NonNull LinearLayout layoutExpress, @NonNull TextView expressRecTv, @NonNull LinearLayout layoutDps, @NonNull TextView dpsRecTv, @NonNull LinearLayout layoutUkPracticeVideos, @NonNull TextView ukRecTv, @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.layoutExam = layoutExam;
    this.newIvExamHelp = newIvExamHelp;
    this.layoutMarathon = layoutMarathon;
    this.marathonRecTv = marathonRecTv;
    this.layoutHardQuestion = layoutHardQuestion;
    this.hardRecTv = hardRecTv;
    this.layoutNonStop = layoutNonStop;
    this.nonStopRecTv = nonStopRecTv;
    this.layoutExpress = layoutExpress;
    this.expressRecTv = expressRecTv;
    this.layoutDps = layoutDps;
    this.dpsRecTv = dpsRecTv;
    this.layoutUkPracticeVideos = layoutUkPracticeVideos;
    this.ukRecTv = ukRecTv;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the new root is left unattached and the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root itself. When attachToParent is
    // set, addView attaches that root before binding, so bind works on the root and not on the
    // parent.
    View root = inflater.inflate(R.layout.fragment_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps past the constructor call to the error code, with id
    // holding the failing view's resource id.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layoutExam;
      LinearLayout layoutExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutExam == null) {
        break missingId;
      }

      id = R.id.newIvExamHelp;
      ImageView newIvExamHelp = ViewBindings.findChildViewById(rootView, id);
      if (newIvExamHelp == null) {
        break missingId;
      }

      id = R.id.layoutMarathon;
      LinearLayout layoutMarathon = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarathon == null) {
        break missingId;
      }

      id = R.id.marathonRecTv;
      TextView marathonRecTv = ViewBindings.findChildViewById(rootView, id);
      if (marathonRecTv == null) {
        break missingId;
      }

      id = R.id.layoutHardQuestion;
      LinearLayout layoutHardQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutHardQuestion == null) {
        break missingId;
      }

      id = R.id.hardRecTv;
      TextView hardRecTv = ViewBindings.findChildViewById(rootView, id);
      if (hardRecTv == null) {
        break missingId;
      }

      id = R.id.layoutNonStop;
      LinearLayout layoutNonStop = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonStop == null) {
        break missingId;
      }

      id = R.id.nonStopRecTv;
      TextView nonStopRecTv = ViewBindings.findChildViewById(rootView, id);
      if (nonStopRecTv == null) {
        break missingId;
      }

      id = R.id.layoutExpress;
      LinearLayout layoutExpress = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpress == null) {
        break missingId;
      }

      id = R.id.expressRecTv;
      TextView expressRecTv = ViewBindings.findChildViewById(rootView, id);
      if (expressRecTv == null) {
        break missingId;
      }

      id = R.id.layoutDps;
      LinearLayout layoutDps = ViewBindings.findChildViewById(rootView, id);
      if (layoutDps == null) {
        break missingId;
      }

      id = R.id.dpsRecTv;
      TextView dpsRecTv = ViewBindings.findChildViewById(rootView, id);
      if (dpsRecTv == null) {
        break missingId;
      }

      id = R.id.layoutUkPracticeVideos;
      LinearLayout layoutUkPracticeVideos = ViewBindings.findChildViewById(rootView, id);
      if (layoutUkPracticeVideos == null) {
        break missingId;
      }

      id = R.id.ukRecTv;
      TextView ukRecTv = ViewBindings.findChildViewById(rootView, id);
      if (ukRecTv == null) {
        break missingId;
      }

      id = R.id.wordTv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views, so none of the constructor arguments
      // is null.
      return new FragmentExamBinding((ScrollView) rootView, contentLayout, layoutExam, newIvExamHelp, layoutMarathon, marathonRecTv, layoutHardQuestion, hardRecTv, layoutNonStop, nonStopRecTv, layoutExpress, expressRecTv, layoutDps, dpsRecTv, layoutUkPracticeVideos, ukRecTv, wordTv);
    }
    // The id is turned into its full resource name, for example package:id/wordTv, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
