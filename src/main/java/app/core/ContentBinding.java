/*
 * Finds the eleven child views that a question page's video and answer parts need, and holds them
 * as non-null fields. bind looks up each ID in turn below the given root. The first ID it cannot
 * find ends the search, and bind throws a NullPointerException naming that resource. The root
 * itself is kept as given and returned by getRoot.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import ray.uk_test.R;

/**
 * View binding for the video and answer views of a question page (R.layout.question), bound on
 * the page's root. answersContainer is the answers list (R.id.answersList): the list the question
 * draws its answers into and bindQuestion redraws with the right and wrong ones marked.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ViewGroup answersContainer;

  @NonNull
  public final View cachingVideoError;

  @NonNull
  public final View cachingVideoProgress;

  @NonNull
  public final TextView errorText;

  /**
   * ExoPlayer's view; this binding only finds it and attaches no player to it.
   */
  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final View playBtnLayout;

  @NonNull
  public final View playButton;

  @NonNull
  public final View retryButton;

  @NonNull
  public final View tvRestartVideo;

  @NonNull
  public final View videoLayout;

  @NonNull
  public final View videoPlaceHolder;

  /**
   * Stores the views without checking them; bind is the path that verifies each one exists.
   */
  public ContentBinding(@NonNull View rootView, @NonNull ViewGroup answersContainer,
      @NonNull View cachingVideoError, @NonNull View cachingVideoProgress,
      @NonNull TextView errorText, @NonNull PlayerView exoPlayerView, @NonNull View playBtnLayout,
      @NonNull View playButton, @NonNull View retryButton, @NonNull View tvRestartVideo,
      @NonNull View videoLayout, @NonNull View videoPlaceHolder) {
    this.rootView = rootView;
    this.answersContainer = answersContainer;
    this.cachingVideoError = cachingVideoError;
    this.cachingVideoProgress = cachingVideoProgress;
    this.errorText = errorText;
    this.exoPlayerView = exoPlayerView;
    this.playBtnLayout = playBtnLayout;
    this.playButton = playButton;
    this.retryButton = retryButton;
    this.tvRestartVideo = tvRestartVideo;
    this.videoLayout = videoLayout;
    this.videoPlaceHolder = videoPlaceHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the missing view for the error
    // message.
    int id;
    // Labelled block: a break skips the return and reaches the throw, so only a complete set of
    // views gets to the constructor.
    missingId: {
      id = R.id.answersList;
      // findChildViewById is generic and the result is cast by the assignment, so a view of
      // another type under this ID fails with a ClassCastException, not the missing-view error.
      ViewGroup answersContainer = ViewBindings.findChildViewById(rootView, id);
      if (answersContainer == null) {
        break missingId;
      }

      id = R.id.cachingVideoError;
      View cachingVideoError = ViewBindings.findChildViewById(rootView, id);
      if (cachingVideoError == null) {
        break missingId;
      }

      id = R.id.cachingVideoProgress;
      View cachingVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (cachingVideoProgress == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      // The same cast rule holds here: the view under exoPlayerView must be a PlayerView.
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.playBtnLayout;
      View playBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (playBtnLayout == null) {
        break missingId;
      }

      id = R.id.playButton;
      View playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      View retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tvRestartVideo;
      View tvRestartVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartVideo == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      View videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoPlaceHolder;
      View videoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaceHolder == null) {
        break missingId;
      }

      // Most parameters are plain View, so two swapped arguments would still compile; the order
      // must follow the constructor's parameter list.
      return new ContentBinding(rootView, answersContainer, cachingVideoError,
          cachingVideoProgress, errorText, exoPlayerView, playBtnLayout, playButton, retryButton,
          tvRestartVideo, videoLayout, videoPlaceHolder);
    }
    // The resource name, in package:type/entry form, is looked up only when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
