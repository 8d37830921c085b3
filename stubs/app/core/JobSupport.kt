// Stand-in for kotlinx.coroutines' internal JobSupport (the job state machine): only the members
// app.core's coroutine files use, with plain bodies.
package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle

/**
 * A minimal job: cancel() completes it at once through makeCompleting(), which runs the registered
 * handlers once. Unlike kotlinx.coroutines, join() returns without waiting, children is always
 * empty, and a handler added after completion never runs.
 */
open class JobSupport(active: Boolean) : CoroutineJob, ParentJob {
    private var started = active
    private var completed = false
    private val handlers = mutableListOf<(Throwable?) -> Unit>()

    override val key: CoroutineContext.Key<*> get() = CoroutineJob

    override val isActive: Boolean get() = started && !completed

    override val cancellationException: CancellationException
        get() = CancellationException(describeCancellation())

    override val children: Sequence<CoroutineJob> get() = emptySequence()

    override fun attachChild(child: ChildJob): ChildHandle = ChildHandleNode(child).also { it.ownerJob = this }

    override suspend fun join() {}

    override fun invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle {
        handlers += handler
        return DisposableHandle { handlers -= handler }
    }

    override fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle = invokeOnCompletion(false, true, handler)

    override fun cancel(cause: CancellationException?) {
        makeCompleting(ExceptionResult(cause ?: cancellationException))
    }

    override fun start(): Boolean {
        if (started) return false
        started = true
        return true
    }

    protected fun initParentJob(parent: CoroutineJob?) {
        parent?.invokeOnCompletion { if (it != null) cancel() }
    }

    open fun nameString(): String = ClassNames.simpleName(this)

    open fun handleJobException(exception: Throwable) {}

    open fun handleChildCancelled(cause: Throwable): Boolean {
        cancel()
        return true
    }

    fun makeCompleting(state: Any?): Any? {
        if (completed) return state
        completed = true
        val cause = (state as? ExceptionResult)?.cause
        if (cause != null && cause !is CancellationException) handleJobException(cause)
        handlers.forEach { it(cause) }
        notifyResult(state)
        return state
    }

    open fun afterCompletion(state: Any?) {}

    open fun notifyResult(state: Any?) {}

    open fun describeCancellation(): String = "Job was cancelled"
}
