/*
 * Factory whose get calls a() on its source each time and returns the set after
 * NullChecks.checkNotNull, cast to a set of strings.
 */
package app.core;

import com.google.android.gms.internal.ads.nf;

import java.util.Set;

public final class StringSetProvider implements Factory {
    public final nf source;

    public StringSetProvider(nf factory) {
        this.source = factory;
    }

    @Override
    public final Object get() {
        Set values = this.source.a();
        return (Set<String>) NullChecks.checkNotNull(values, "Cannot return null from a non-@Nullable @Provides method");
    }
}
