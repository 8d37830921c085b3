// Stand-in for kotlinx.coroutines' internal coroutine-name lookup: only the members app.core's files use.
package app.core

import kotlinx.coroutines.CoroutineName

object ContextNames {
    fun nameOf(context: CoroutineContextHolder): String? = context[CoroutineName]?.name
}
