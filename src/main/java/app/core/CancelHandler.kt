package app.core

/**
 * Forwards a cancellation cause to the given callback.
 */
@PublishedApi
internal class CancelHandler(
    private val onCancellation: ErrorCallback<Throwable, UnitValue>): CancelCallbackBase() {
    override fun invoke(cause: Throwable): UnitValue {
        handleCancellation(cause)
        return UnitValue
    }
    override fun handleCancellation(cause: Throwable) {
        onCancellation.invoke(cause)
    }

}
