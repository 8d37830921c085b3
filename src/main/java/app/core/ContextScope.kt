package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A [CoroutineScope] that wraps the given coroutine context.
 */
class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope {
    /**
     * Adds nothing to the wrapped context; output shows it, as in
     * "CoroutineScope(coroutineContext=...)".
     */
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
