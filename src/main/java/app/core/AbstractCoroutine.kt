package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

@PublishedApi
internal abstract class AbstractCoroutine<T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
): JobSupport(active), Continuation<T>, CoroutineScope {
    /**
     * Attaching to the parent job before use lets parent cancellation reach this coroutine.
     */
    init {
        if (initParentJob) initParentJob(parentContext[CoroutineJob])
    }

    /**
     * The parent context combined with this coroutine.
     */
    @Suppress("LeakingThis")
    final override val context: CoroutineContext = parentContext.plus(this)

    override val coroutineContext: CoroutineContext
        get() = context

    override val isActive: Boolean
        get() = super.isActive

    /**
     * Prefixes the inherited name with the coroutine name found in the context, if any.
     */
    override fun nameString(): String {
        val coroutineName = ContextNames.nameOf(context) ?: return super.nameString()
        // For example a name "io" gives "io":<inherited name>.
        return "\"$coroutineName\":${super.nameString()}"
    }

    /**
     * Failures that reach this job go to the context-wide error handling.
     */
    @OptIn(InternalCoroutinesApi::class)
    final override fun handleJobException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    /**
     * Called when the coroutine completes normally with the specified [value].
     */
    open fun onSuccess(value: T) {}

    /**
     * Called when the coroutine completes exceptionally with the specified [cause].
     */
    open fun onCancelled(cause: Throwable, handled: Boolean) {}

    final override fun resumeWith(result: Result<T>) {
        val state = ResultUtil.toState(result)
        val now = makeCompleting(state)
        // Completion is still waiting on children; it finishes later, and then afterResume is not
        // called from here.
        if (now === SuspendMarker.WAITING) return
        afterResume(now)
    }

    open fun afterResume(state: Any?) = afterCompletion(state)

    @Suppress("UNCHECKED_CAST")
    final override fun notifyResult(state: Any?) {
        // Any state other than CompletedExceptionally is the successful value.
        if (state !is ExceptionResult) onSuccess(state as T)
        else onCancelled(state.cause, state.isHandled)
    }

    /**
     * Starts this coroutine with the given [block] and [start] strategy.
     */
    fun <R> startCoroutine(start: DispatchMode, receiver: R, block: ScopeBlock<in R, in Continuation<in T>, out Any?>) {
        start.dispatch(block, receiver, this)
    }

    override fun describeCancellation() = "${ClassNames.simpleName(this)} was cancelled"
}
