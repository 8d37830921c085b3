/*
 * Runs a coroutine body from a scope block: the continuation is built once at construction,
 * unintercepted, with this coroutine as both receiver and completion, and runBody starts it
 * cancellably.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

@PublishedApi
internal class LaunchCoroutine(
    parentContext: CoroutineContext,
    block: ScopeBlock<in CoroutineScope, in Continuation<Unit>, out Any?>
): DetachedCoroutine(parentContext, false) {
    private val continuation: Continuation<Unit> = CoroutineIntrinsics.createUnintercepted(block, this, this)
    override fun runBody() {
        CancellableLauncher.startCancellable(continuation, this)
    }
}
