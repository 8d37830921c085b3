package app.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public open class ExceptionResult(
    @JvmField public val cause: Throwable,
    handled: Boolean = false
) {

    /**
     * This is an Int rather than a Boolean because AtomicIntegerFieldUpdater needs a volatile int
     * field. Its name must stay "_handled" to match the updater below.
     */
    @Volatile
    private var _handled = if (handled) 1 else 0

    /**
     * Returns `true` if this [cause] exception was marked as handled.
     */
    public val isHandled: Boolean get() = _handled != 0

    /**
     * Tries to mark this ExceptionResult as handled by CAS-ing the [_handled]  field from `0` to `1`.
     *
     * Returns `true` if this invocation successfully performed the CAS,
     * `false` if it was already marked as handled.
     *
     * @see isHandled
     */
    public fun markHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${ClassNames.simpleName(this)}[$cause]"

    public companion object {
        /**
         * One updater is shared by all instances; markHandled passes the instance to it.
         */
        @JvmField
        val handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater<ExceptionResult>(ExceptionResult::class.java, "_handled")
    }
}
