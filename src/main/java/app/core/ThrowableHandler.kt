/*
 * Base class for callables that take a Throwable; subclasses supply handleError to process the
 * error.
 */
package app.core

abstract class ThrowableHandler: (Throwable) -> Unit {
    abstract fun handleError(error: Throwable)
}
