/*
 * Turns a synchronous mapper into an AsyncFunction. apply casts its input to Throwable, maps it,
 * and returns the result in a future that is already complete. An exception thrown by the mapper
 * escapes from apply.
 */
package app.core;

import com.google.android.gms.internal.ads.eh;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ErrorMapper implements AsyncFunction {
  public final eh mapper;

  public ErrorMapper(eh mapper) {
    this.mapper = mapper;
  }

  @Override
  public final ListenableFuture apply(Object obj) throws Exception {
    return Futures.immediateFuture(mapper.apply((Throwable) obj));
  }
}
