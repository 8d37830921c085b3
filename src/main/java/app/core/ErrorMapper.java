package app.core;

import com.google.android.gms.internal.ads.cj;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.kj;
import com.google.common.util.concurrent.ListenableFuture;

public final class ErrorMapper implements cj {
  public final eh mapper;

  public ErrorMapper(eh mapper) {
    this.mapper = mapper;
  }

  @Override // com.google.android.gms.internal.ads.cj
  public final ListenableFuture zzf(Object obj) throws Exception {
    // Assumes the input is a Throwable. Any other object throws ClassCastException before the
    // mapper runs.
    return kj.e(mapper.apply((Throwable) obj));
  }
}
