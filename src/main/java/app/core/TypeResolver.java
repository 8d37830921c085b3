/*
 * Maps a reflective Type to a value of type T.
 */
package app.core;

import java.lang.reflect.Type;

public interface TypeResolver<T> {
    T resolve(Type type);
}
