// Stand-in for kotlinx.coroutines' internal coroutine-name lookup: only the members app.core's files use.
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName

object ContextNames {
    fun nameOf(context: CoroutineContext): String? = context[CoroutineName]?.name
}
