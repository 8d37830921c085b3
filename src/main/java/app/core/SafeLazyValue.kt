package app.core

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Under contention the initializer may run on several threads, but only the first stored result is
 * published, so every caller sees the same value.
 */
class SafeLazyValue<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var b: Any? = UNINITIALIZED_VALUE

    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazyValue::class.java, Any::class.java, "b")
    }

    override val value: T
        get() {
            val b1 = b
            @Suppress("UNCHECKED_CAST")
            if (b1 !== UNINITIALIZED_VALUE) return b1 as T

            val initializerValue = initializer // read volatile
            if (initializerValue != null) {
                val result = initializerValue()
                // The winner clears the initializer so its captured references can be released.
                // Losers discard their own result.
                if (VALUE_UPDATER.compareAndSet(this, UNINITIALIZED_VALUE, result)) {
                    initializer = null
                    return result
                }
            }
            // Reached when another thread won the compareAndSet or already cleared the
            // initializer. In both cases b holds the stored value.
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun isInitialized(): Boolean = b !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializes the computed value, forcing initialization if needed.
     */
    private fun writeReplace(): Any = lazyOf(value)
}
