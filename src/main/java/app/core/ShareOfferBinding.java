/*
 * Holds the share offer's root view with its close and share buttons, checked once when bind runs.
 * The constructor stores its arguments without checks, so only bind guarantees that every view was
 * found.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ray.uk_test.R;

/** View binding for R.layout.share_offer (the offer to share a passed result). */
public final class ShareOfferBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View shareButton;

  public ShareOfferBinding(@NonNull View rootView, @NonNull View closeButton,
      @NonNull View shareButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOfferBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in order, closeButton then shareButton. The first one missing breaks
    // out with id still set to it, so the exception below names that view.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new ShareOfferBinding(rootView, closeButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
