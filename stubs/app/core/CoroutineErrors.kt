// Stand-in for kotlinx.coroutines' handleCoroutineException under the name app.core's files use.
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

object CoroutineErrors {
    @OptIn(InternalCoroutinesApi::class)
    fun handle(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
}
