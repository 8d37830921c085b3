/*
 * An Error subclass wrapping an optional message and optional cause.
 */
package app.core

class AppException constructor(cause: String?,throwable: Throwable?): Error(cause, throwable)
