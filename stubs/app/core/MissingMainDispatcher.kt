// Stand-in for kotlinx.coroutines' internal MissingMainCoroutineDispatcher: only what app.core's MainDispatchers uses.
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Unlike kotlinx.coroutines, only dispatch() throws here; isDispatchNeeded() does not.
 */
class MissingMainDispatcher(private val cause: Throwable?, private val errorHint: String?) : MainCoroutineDispatcher() {
    override val immediate: MainCoroutineDispatcher get() = this

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        throw IllegalStateException("Module with the Main dispatcher had failed to initialize" + (errorHint?.let { ". $it" } ?: ""), cause)
    }
}
