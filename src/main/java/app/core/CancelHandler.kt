package app.core

/**
 * Forwards a cancellation cause to the given callback.
 */
@PublishedApi
internal class CancelHandler(
    private val onCancellation: ErrorCallback<Throwable, UnitValue>): ThrowableHandler() {
    override fun invoke(cause: Throwable): UnitValue {
        handleError(cause)
        return UnitValue
    }
    override fun handleError(cause: Throwable) {
        onCancellation.invoke(cause)
    }

}
