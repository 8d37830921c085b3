// Stand-in for kotlin.coroutines.Continuation under the name app.core's coroutine files use.
package app.core

typealias TaskContinuation<T> = kotlin.coroutines.Continuation<T>
