package app.core

/**
 * Error callback whose subclasses implement handleError.
 */
abstract class ThrowableHandler: ErrorCallback<Throwable, UnitValue> {
    abstract fun handleError(error: Throwable)
}
