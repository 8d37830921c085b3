// Stand-in for the stdlib's createCoroutineUnintercepted: only the members app.core's files use.
package app.core

import kotlin.coroutines.Continuation

object CoroutineIntrinsics {
    fun <R, T> createUnintercepted(block: ScopeBlock<R, Continuation<T>, Any?>, receiver: R, completion: Continuation<T>): Continuation<Unit> =
        Continuation(completion.context) { block(receiver, completion) }
}
