package app.core;

import com.google.android.gms.internal.ads.rg;

/**
 * Loads ads for a given request.
 */
public interface AdLoader<AdT> {

  /**
   * Starts loading an ad for the given request.
   */
  ResultFuture<AdT> loadAd(LoadRequest request, rg config);

  /**
   * Checks whether this loader should be used for the given request.
   */
  boolean shouldLoad(LoadRequest request, rg config);
}
