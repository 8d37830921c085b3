// Stand-in for kotlinx.coroutines' view of a suspend block (receiver, continuation) -> result and its
// start functions: only the members app.core's files use.
package app.core

import kotlin.coroutines.Continuation

typealias ScopeBlock<R, C, O> = (R, C) -> O

fun <R, T> ScopeBlock<R, Continuation<T>, Any?>.startCancellable(receiver: R, cont: Continuation<T>) {
    invoke(receiver, cont)
}

fun <R, T> ScopeBlock<R, Continuation<T>, Any?>.startDirect(receiver: R, cont: Continuation<T>) {
    invoke(receiver, cont)
}

fun <R, T> ScopeBlock<R, Continuation<T>, Any?>.startUndispatched(receiver: R, cont: Continuation<T>) {
    invoke(receiver, cont)
}
