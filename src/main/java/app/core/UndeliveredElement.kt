/*
 * Runs a handler on an element that was not delivered and wraps anything it throws in an
 * UndeliveredElementException. callUndeliveredHandler passes that exception to
 * handleCoroutineException for the given context. undeliveredHandler defers the same call as a
 * callback that ignores its Throwable argument.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

internal fun <E> undeliveredHandler(handler: (E) -> Unit, element: E, context: CoroutineContext): (Throwable) -> Unit = {
    callUndeliveredHandler(handler, element, context)
}

internal fun <E> callUndeliveredHandler(handler: (E) -> Unit, element: E, context: CoroutineContext) {
    val exception = invokeOrCatch(handler, element, null)
    if (exception != null) {
        handleCoroutineException(context, exception)
    }
}

internal fun <E> invokeOrCatch(
    handler: (E) -> Unit, element: E, prev: UndeliveredElementException? = null
): UndeliveredElementException? {
    try {
        handler(element)
    } catch (e: Throwable) {
        // a new exception is created unless this one can be attached to the previous one
        if (prev == null || prev.cause === e) {
            return UndeliveredElementException(
                "Exception in undelivered element handler for $element", e
            )
        }
        // A throw that differs from prev's cause joins prev as suppressed, and prev is returned.
        prev.addSuppressed(e)
    }
    return prev
}
