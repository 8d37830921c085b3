package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * Stand-in for an obfuscated name of kotlinx.coroutines' Dispatchers: b() is the IO dispatcher,
 * handed on to the real one.
 */
public final class yj {
    public static CoroutineContext b() {
        return Dispatchers.getIO();
    }
}
