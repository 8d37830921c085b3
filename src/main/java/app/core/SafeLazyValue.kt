/*
 * A thread-safe Lazy that may run its initializer on several threads at once but publishes only
 * the first result stored by compare-and-set, which every caller then receives. After a successful
 * store the initializer is dropped so it can be collected. Serialization writes a lazyOf value in
 * place of this object, computing the value first if needed.
 */
package app.core

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeLazyValue<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE

    companion object {
        /**
         * The updater swaps _value atomically away from the UNINITIALIZED_VALUE marker without a
         * separate lock.
         */
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazyValue::class.java, Any::class.java, "_value")
    }

    override val value: T
        get() {
            val currentValue = _value
            @Suppress("UNCHECKED_CAST")
            if (currentValue !== UNINITIALIZED_VALUE) return currentValue as T

            val initializerValue = initializer // read volatile
            if (initializerValue != null) {
                val result = initializerValue()
                if (VALUE_UPDATER.compareAndSet(this, UNINITIALIZED_VALUE, result)) {
                    initializer = null
                    return result
                }
            }
            // Reached when another thread won the compareAndSet or already cleared the
            // initializer. In both cases _value holds the stored value.
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = lazyOf(value)
}
