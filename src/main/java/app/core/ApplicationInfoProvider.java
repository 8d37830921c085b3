/*
 * Returns the ContextModule's ApplicationInfo on every get, through a static method that rejects a
 * null result with the provides-method message.
 */
package app.core;

import android.content.pm.ApplicationInfo;

public final class ApplicationInfoProvider implements Factory {

    public final ContextModule module;

    public ApplicationInfoProvider(ContextModule module) {
        this.module = module;
    }

    public static ApplicationInfo provideApplicationInfo(ContextModule module) {
        return NullChecks.checkNotNull(module.getApplicationInfo(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideApplicationInfo(module);
    }
}
