/*
 * Holds typed references to the browser screen's root layout, error panel, progress bar, reload
 * button and web view, all taken from one inflated layout. Both inflate overloads inflate the
 * layout without attaching it, add the root to the parent when asked, then hand the root to bind.
 * bind looks up each child by id in a fixed order and either builds the binding or throws, naming
 * the first id it could not find.
 */
package ray.uk_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ray.uk_test.R;

/**
 * Binds the activity_browser layout; every listed child must exist under the root or bind
 * throws.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's root has
   * to be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton reloadButton;

  @NonNull
  public final WebView webView;

  public ActivityBrowserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorView,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton reloadButton,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.reloadButton = reloadButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a parent and is left unattached
    // for the caller to use, for example as the activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so its layout params apply to the root, but attaching is always
    // done by hand below; this gives one return path through bind.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a break reports the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below, and only the
    // return inside the block skips it. Example: if errorView and progressBar are found but
    // reloadButton is not, id is left at R.id.reloadButton and that is the name in the message.
    missingId: {
      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      MaterialButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new ActivityBrowserBinding((LinearLayout) rootView, errorView, progressBar,
          reloadButton, webView);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
