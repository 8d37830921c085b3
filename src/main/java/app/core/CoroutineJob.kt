/*
 * Defines a coroutine-context element for a cancellable job. Callers find it through the Key
 * companion and can start, cancel or join it. They can also attach children and register
 * completion handlers, which receive a Throwable or null.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle

/**
 * A cancellable background job with a life-cycle that ends in its completion.
 */
public interface CoroutineJob : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<CoroutineJob>

    public val isActive: Boolean

    public val cancellationException: CancellationException

    public val children: Sequence<CoroutineJob>

    public fun attachChild(child: ChildJob): ChildHandle

    public suspend fun join()

    /**
     * This overload exposes two flags, with defaults false and true. The overload at the end of
     * the interface takes only the handler.
     */
    public fun invokeOnCompletion(onCancelling: Boolean = false, invokeImmediately: Boolean = true, handler: (Throwable?) -> Unit): DisposableHandle

    public fun cancel(cause: CancellationException? = null)

    public fun start(): Boolean

    public fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle
}
