/*
 * Mutable box for one value of type T, null until setValue is called.
 */
package app.core;

public final class ValueHolder<T> {

    public T value;

    public final T getValue() {
        return this.value;
    }

    public final void setValue(T t) {
        this.value = t;
    }
}
