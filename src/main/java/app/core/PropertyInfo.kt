/*
 * Extends Property with flags for lateinit and const properties, plus a nested type based on
 * KFunction.
 */
package app.core

interface PropertyInfo<out V>: Property<V> {
    val isLateinit: Boolean

    val isConst: Boolean

    interface VariantBase<out V> : kotlin.reflect.KFunction<V>
}
