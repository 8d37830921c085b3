// Stand-in for kotlinx.coroutines' internal UndeliveredElementException: only what app.core's files use.
package app.core

class UndeliveredElementException(message: String, cause: Throwable) : RuntimeException(message, cause)
