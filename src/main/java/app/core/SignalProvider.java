/*
 * On every get, returns whatever source.e() returns, called anew each time. As marked, the result
 * may be null.
 */
package app.core;

import androidx.annotation.Nullable;

public final class SignalProvider implements Provider {
  public final com.google.android.gms.internal.ads.xa source;

  public SignalProvider(
      com.google.android.gms.internal.ads.xa source) {
    this.source = source;
  }

  public static SignalProvider create(
      com.google.android.gms.internal.ads.xa source) {
    return new SignalProvider(source);
  }

  @Override
  @Nullable
  public final Object get() {
    return source.e();
  }
}
