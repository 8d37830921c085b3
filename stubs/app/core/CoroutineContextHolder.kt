// Stand-in for kotlin.coroutines.CoroutineContext under the name app.core's coroutine files use.
package app.core

typealias CoroutineContextHolder = kotlin.coroutines.CoroutineContext
