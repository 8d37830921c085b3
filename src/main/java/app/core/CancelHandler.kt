/*
 * Adapts a callback to ThrowableHandler: invoking it passes the cause through handleError to the
 * callback unchanged.
 */
package app.core

@PublishedApi
internal class CancelHandler(
    private val onCancellation: (Throwable) -> Unit): ThrowableHandler() {
    override fun invoke(cause: Throwable): Unit {
        handleError(cause)
        return Unit
    }
    override fun handleError(cause: Throwable) {
        onCancellation.invoke(cause)
    }

}
