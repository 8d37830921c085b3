/*
 * Supplies the immutable shared empty set on every get and ignores its module argument. The null
 * check keeps the rule that this provider never returns null.
 */
package app.core;

import java.util.Collections;

public final class EmptySetProvider implements Provider {



  public EmptySetProvider(com.google.android.gms.internal.ads.cb module) {
  }

  public static EmptySetProvider create(com.google.android.gms.internal.ads.cb module) {
     return new EmptySetProvider(module);
  }

  @Override
  public final Object get() {
    return NullChecks.checkNotNull(Collections.emptySet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
