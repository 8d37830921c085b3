// CompletedExceptionally is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

/**
 * Holds the exceptional result of a cancelled continuation; when no cause is given, it stores a
 * CancellationException that names the continuation.
 */
class ResumeState(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : ExceptionResult(
    cause
        ?: CancellationException("Continuation $continuation was cancelled normally"), handled
) {
    @Volatile
    private var _resumed = 0 // atomic

    companion object {
        val RESUMED: AtomicIntegerFieldUpdater<ResumeState> =
            AtomicIntegerFieldUpdater.newUpdater(ResumeState::class.java, "_resumed")
    }

    /**
     * Returns true only for the first caller, which flips _resumed from 0 to 1; every later call
     * gets false.
     */
    fun tryResume() = RESUMED.compareAndSet(this, 0, 1)
}
