// Stand-in for kotlinx.coroutines.CoroutineDispatcher as app.core's LimitingDispatcher extends it:
// only the members it overrides.
package app.core

import kotlin.coroutines.CoroutineContext

abstract class DispatcherBase {
    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    open fun dispatchYield(context: CoroutineContext, block: Runnable) = dispatch(context, block)
}
