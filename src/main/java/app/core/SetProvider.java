/*
 * Wraps the account from its provider, paired with the listener executor, in a one-element
 * immutable set; the module argument is not kept.
 */
package app.core;

import java.util.Collections;

public final class SetProvider implements Factory {

    public final Provider<Account> dataProvider;

    public SetProvider(AppModule module, Provider<Account> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public final Object get() {
        Account data = dataProvider.get();
        return NullChecks.checkNotNull(Collections.singleton(
                new ExecutorPair<>(data, Executors.listenerExecutor)),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
