// Stand-in for kotlinx.coroutines' internal StandaloneCoroutine: only the members app.core's files use.
package app.core

import kotlin.coroutines.CoroutineContext

internal open class DetachedCoroutine(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<Unit>(parentContext, true, active) {
    open fun runBody() {}
}
