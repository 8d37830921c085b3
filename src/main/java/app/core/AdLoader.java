package app.core;

import com.google.android.gms.internal.ads.rg;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Loads ads for a given request.
 */
public interface AdLoader<AdT> {

  /**
   * Starts loading an ad for the given request.
   */
  ListenableFuture<AdT> loadAd(AdTransaction request, rg config);

  /**
   * Checks whether this loader should be used for the given request.
   */
  boolean shouldLoad(AdTransaction request, rg config);
}
