// Stand-in for kotlinx.coroutines' internal StandaloneCoroutine: only the members app.core's files use.
package app.core

internal open class DetachedCoroutine(parentContext: CoroutineContextHolder, active: Boolean) :
    AbstractCoroutine<UnitValue>(parentContext, true, active) {
    open fun runBody() {}
}
