/*
 * Wraps the help layout. inflate builds the view tree, adds it to the parent if asked, and hands
 * it to bind. bind finds the web view and the progress bar by id and keeps them in final fields.
 * The root is cast to FrameLayout, so the layout's root view must be one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ray.uk_test.R;

/**
 * Binds the help layout; every listed child must exist under the root or bind throws.
 */
public final class HelpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  private HelpBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the layout root comes back, then added by hand. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a break reports the view that was missing; a missing progress
    // bar names R.id.progressBar's resource.
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new HelpBinding((FrameLayout) rootView, webView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
