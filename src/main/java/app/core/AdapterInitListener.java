/*
 * Reacts to the result of an adapter's initialization. On success it wraps the transaction,
 * request config and listener in a RequestRunnable and runs it through the object se.c returns for
 * the held se field. On failure it only logs the adapter's name; the error code is not used.
 */
package app.core;

import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.se;

public final class AdapterInitListener implements AdapterInitCallback {
  public final AdLoadListener adapter;
  public final com.google.android.gms.internal.ads.se executor;
  public final rg adRequest;
  public final AdTransaction request;

  public AdapterInitListener(se executor, AdTransaction request, rg adRequest, AdLoadListener adapter) {
    this.executor = executor;
    this.request = request;
    this.adRequest = adRequest;
    this.adapter = adapter;
  }

  @Override
  public final void onInitializationSucceeded() {
    se.c(executor).execute(new RequestRunnable(this, request, adRequest, adapter));
  }

  @Override
  public final void onInitializationFailed(int errorCode) {
    String adapterName = String.valueOf(adapter.name);
    // An empty name yields just the bare prefix, with no adapter name after it.
    AdLog.log(adapterName.length() != 0 ? "Fail to initialize adapter ".concat(adapterName) : new String("Fail to initialize adapter "));
  }
}
