/*
 * Holds typed references to the views of the statistics progress layout: a circular progress bar
 * with its percentage text, and three rows for questions, tickets and themes, each made of a
 * container, a text and a line image. inflate creates the layout and passes it to bind. bind looks
 * up the twelve children in a fixed order and builds the instance through the private constructor,
 * so every instance has all fields set. The root is cast to ScrollView, so the layout's top view
 * must be one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ray.uk_test.R;

/**
 * Binds the stats_progress layout; every listed child must exist under the root or bind throws.
 */
public final class StatsProgressBinding implements ViewBinding {
  /**
   * This is the layout's top view, typed as ScrollView through the cast in bind.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout statsContainer;

  /**
   * This view comes from the CircularProgressBar library, not the platform widgets.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView progressPercent;

  /**
   * Each of the three rows follows the same pattern: a LinearLayout named after the row, plus its
   * Text and Line views.
   */
  @NonNull
  public final LinearLayout completeQuestions;

  @NonNull
  public final TextView completeQuestionsText;

  @NonNull
  public final ImageView completeQuestionsLine;

  @NonNull
  public final LinearLayout completeTickets;

  @NonNull
  public final TextView completeTicketsText;

  @NonNull
  public final ImageView completeTicketsLine;

  @NonNull
  public final LinearLayout completeThemes;

  @NonNull
  public final TextView completeThemesText;

  @NonNull
  public final ImageView completeThemesLine;

  /**
   * Only bind creates instances, after every lookup has succeeded.
   */
  private StatsProgressBinding(@NonNull ScrollView rootView, @NonNull LinearLayout statsContainer, @NonNull CircularProgressBar progressBar, @NonNull TextView progressPercent, @NonNull LinearLayout completeQuestions, @NonNull TextView completeQuestionsText, @NonNull ImageView completeQuestionsLine, @NonNull LinearLayout completeTickets, @NonNull TextView completeTicketsText, @NonNull ImageView completeTicketsLine, @NonNull LinearLayout completeThemes, @NonNull TextView completeThemesText, @NonNull ImageView completeThemesLine) {
    this.rootView = rootView;
    this.statsContainer = statsContainer;
    this.progressBar = progressBar;
    this.progressPercent = progressPercent;
    this.completeQuestions = completeQuestions;
    this.completeQuestionsText = completeQuestionsText;
    this.completeQuestionsLine = completeQuestionsLine;
    this.completeTickets = completeTickets;
    this.completeTicketsText = completeTicketsText;
    this.completeTicketsLine = completeTicketsLine;
    this.completeThemes = completeThemes;
    this.completeThemesText = completeThemesText;
    this.completeThemesLine = completeThemesLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent but never attached here, so the parent supplies
    // layout params and the returned view is the layout root. Attaching, when asked for, is done
    // separately below.
    View root = inflater.inflate(R.layout.stats_progress, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, so the error
    // after the block names the first missing child; the children after it are not looked up.
    missingId: {
      id = R.id.statsContainer;
      // findChildViewById searches the views below the root, not the root itself.
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressPercent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.completeQuestions;
      LinearLayout completeQuestions = ViewBindings.findChildViewById(rootView, id);
      if (completeQuestions == null) {
        break missingId;
      }

      id = R.id.completeQuestionsText;
      TextView completeQuestionsText = ViewBindings.findChildViewById(rootView, id);
      if (completeQuestionsText == null) {
        break missingId;
      }

      id = R.id.completeQuestionsLine;
      ImageView completeQuestionsLine = ViewBindings.findChildViewById(rootView, id);
      if (completeQuestionsLine == null) {
        break missingId;
      }

      id = R.id.completeTickets;
      LinearLayout completeTickets = ViewBindings.findChildViewById(rootView, id);
      if (completeTickets == null) {
        break missingId;
      }

      id = R.id.completeTicketsText;
      TextView completeTicketsText = ViewBindings.findChildViewById(rootView, id);
      if (completeTicketsText == null) {
        break missingId;
      }

      id = R.id.completeTicketsLine;
      ImageView completeTicketsLine = ViewBindings.findChildViewById(rootView, id);
      if (completeTicketsLine == null) {
        break missingId;
      }

      id = R.id.completeThemes;
      LinearLayout completeThemes = ViewBindings.findChildViewById(rootView, id);
      if (completeThemes == null) {
        break missingId;
      }

      id = R.id.completeThemesText;
      TextView completeThemesText = ViewBindings.findChildViewById(rootView, id);
      if (completeThemesText == null) {
        break missingId;
      }

      id = R.id.completeThemesLine;
      ImageView completeThemesLine = ViewBindings.findChildViewById(rootView, id);
      if (completeThemesLine == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, even though every child
      // was found.
      return new StatsProgressBinding((ScrollView) rootView, statsContainer, progressBar, progressPercent, completeQuestions, completeQuestionsText, completeQuestionsLine, completeTickets, completeTicketsText, completeTicketsLine, completeThemes, completeThemesText, completeThemesLine);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
