/*
 * Singleton factory whose get always returns null; INSTANCE is the same object that getInstance
 * returns.
 */
package app.core;

import androidx.annotation.Nullable;

public final class NullProvider implements Factory {
    public static final NullProvider INSTANCE = new NullProvider();

    public static NullProvider getInstance() {
        return INSTANCE;
    }

    @Override
    @Nullable
    public final Object get() {
        return null;
    }
}
