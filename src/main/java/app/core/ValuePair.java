/*
 * setValues stores only startValueFirst and endValueFirst, into first and second, ignores every
 * fraction argument, and returns this for chaining.
 */
package app.core;

import androidx.annotation.RestrictTo;

/**
 * Holds two values of the same type.
 */
public class ValuePair<V> {
    public V first;
    public V second;


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ValuePair<V> setValues(float startFractionFirst, float endFractionFirst, V startValueFirst, V endValueFirst, float startFractionSecond, float endFractionSecond, float fraction) {
        this.first = startValueFirst;
        this.second = endValueFirst;
        return this;
    }
}
