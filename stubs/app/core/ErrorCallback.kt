// Stand-in for the function type (P) -> R under the name app.core's coroutine files use.
package app.core

typealias ErrorCallback<P, R> = (P) -> R
