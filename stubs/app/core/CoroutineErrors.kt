// Stand-in for kotlinx.coroutines' handleCoroutineException under the name app.core's files use.
package app.core

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

object CoroutineErrors {
    @OptIn(InternalCoroutinesApi::class)
    fun handle(context: CoroutineContextHolder, exception: Throwable) = handleCoroutineException(context, exception)
}
